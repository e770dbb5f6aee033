/*
 * Reacts to episode page changes in DramaEpiContainerActivity by updating selectedIndex, checking
 * the radio button whose id equals the page index, retitling the screen with the one-based number,
 * and queueing a CheckedScrollListener to scroll that button into view after the next layout.
 */
package com.seldeno.app.activity.seltevex;

import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.seldeno.app.MyApp;
import com.zte.remotecontroller.R;

public final class PageChangeListener
implements ViewPager.OnPageChangeListener
{
  public final DramaEpiContainerActivity owner;

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public void onPageScrolled(int position, float paramFloat, int paramInt)
  {
  }

  // a new page was selected: sync the episode tabs and the title
  @Override
  public void onPageSelected(int paramInt)
  {
    this.owner.selectedIndex = paramInt;
    this.owner.episodeRadioGroup.check(paramInt);
    this.owner.setTitle(new StringBuilder().append(MyApp.instance.getResources().getString(R.string.text_dramaepi_di)).append(this.owner.selectedIndex + 1).append(MyApp.instance.getResources().getString(R.string.text_dramaepi_ji)).toString());
    ViewTreeObserver localViewTreeObserver = this.owner.episodeRadioGroup.getViewTreeObserver();
    // A new one-shot listener is added on each selection, and each removes itself after running
    // once.
    localViewTreeObserver.addOnGlobalLayoutListener(new CheckedScrollListener(this));
  }

  public PageChangeListener(DramaEpiContainerActivity paramDramaEpiContainerActivity)
  {
    this.owner = paramDramaEpiContainerActivity;
  }
}
