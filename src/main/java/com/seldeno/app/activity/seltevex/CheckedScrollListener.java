/*
 * Keeps the checked episode tab visible: after the next layout pass of the episode radio group, it
 * scrolls the group's parent HorizontalScrollView so the checked button's left edge sits half a
 * viewport in, then unregisters itself.
 */
package com.seldeno.app.activity.seltevex;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class CheckedScrollListener
implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final PageChangeListener pageListener;

  // scrolls the checked episode tab towards the middle, then stops listening
  @Override
  public void onGlobalLayout()
  {
    RadioGroup localRadioGroup = this.pageListener.owner.episodeRadioGroup;
    RadioButton localRadioButton = (RadioButton)localRadioGroup.findViewById(localRadioGroup.getCheckedRadioButtonId());
    if (localRadioButton != null)
    {
      int i = localRadioButton.getLeft();
      HorizontalScrollView localHorizontalScrollView = (HorizontalScrollView)this.pageListener.owner.episodeRadioGroup.getParent();
      // For example, a button at left 900 in a 600-wide scroller gives scrollTo(600); a button at
      // left 200 gives -100, which is clamped to 0.
      localHorizontalScrollView.scrollTo(Math.max(0, i - localHorizontalScrollView.getWidth() / 2), 0);
    }
    this.pageListener.owner.episodeRadioGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }

  public CheckedScrollListener(PageChangeListener paramPageChangeListener)
  {
    this.pageListener = paramPageChangeListener;
  }
}
