/*
 * Shows one drama episode at a time in a ViewPager, with two selectors kept in step: a horizontal
 * strip of radio buttons and a grid inside a sliding drawer. bindViews reads the resource id, the
 * 1-based episode number and the episode count from the extras, and lays the pager out below the
 * drawer handle. initData then builds one radio button per episode and opens the pager at the
 * selected one. Page changes go through PageChangeListener, which updates selectedIndex, the
 * checked tab and the title.
 */
package com.seldeno.app.activity.seltevex;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.seldeno.app.MyApp;
import com.seldeno.app.view.tmp.SlidingDrawer;
import com.zte.remotecontroller.R;

import app.alvobex.DramaEpisodePagerAdapter;
import base.BaseActivity;
import app.stills.ScrollToCheckedListener;
import app.stills.TabCheckedListener;

public class DramaEpiContainerActivity extends BaseActivity
{
  public HorizontalScrollView episodeScrollView;
  public GridView gridView;
  public ImageButton handleButton;
  public RadioGroup episodeRadioGroup;
  public ViewPager pager;
  public FrameLayout pagerContainer;
  public SlidingDrawer drawer;
  public int episodeCount;
  public int episodeNumber;
  /**
   * Zero-based index of the current episode; the title and tab labels show it plus one.
   */
  public int selectedIndex;
  public String resId;

  @Override
  public void bindViews()
  {
    Bundle paramBundle = getIntent().getExtras();
    this.resId = paramBundle.getString("BUNDLE_DETAIL_PROGRAM_RESID");
    this.episodeNumber = paramBundle.getInt("BUNDLE_DRAMA_EPI_NUM");
    this.episodeCount = paramBundle.getInt("BUNDLE_DRAMA_EPI_COUNT");
    this.selectedIndex = (this.episodeNumber - 1);
    setTitle(MyApp.instance.getResources().getString(R.string.text_dramaepi_di) + (this.selectedIndex + 1) + MyApp.instance.getResources().getString(R.string.text_dramaepi_ji));
    this.episodeRadioGroup = ((RadioGroup)findViewById(R.id.cn_drama_epi_epirg));
    this.pager = ((ViewPager)findViewById(R.id.cn_drama_epi_pager));
    this.gridView = ((GridView)findViewById(R.id.cn_drama_epi_gridview));
    this.drawer = ((SlidingDrawer)findViewById(R.id.cn_drama_epi_drawer));
    this.episodeScrollView = ((HorizontalScrollView)findViewById(R.id.cn_drama_epi_hscrollview));
    this.pagerContainer = ((FrameLayout)findViewById(R.id.cn_drama_epi_pager_view));
    this.handleButton = ((ImageButton)findViewById(R.id.handle));
    // 12 dp converted to pixels (unit 1 is dip); for example, at density 2 that is 24 px.
    int padding = (int)TypedValue.applyDimension(1, 12.0F, getResources().getDisplayMetrics());
    // Measuring with unspecified specs gives the handle's natural height before layout; with a 48
    // px handle, the pager's top margin becomes 24 + 48 = 72 px.
    this.handleButton.measure(0, 0);
    int margin = padding + this.handleButton.getMeasuredHeight();
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.pagerContainer.getLayoutParams();
    layoutParams.topMargin = margin;
    this.pagerContainer.setLayoutParams(layoutParams);
    // Moves the drawer to the top of its parent's drawing order so it is drawn over the pager.
    this.drawer.bringToFront();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_drama_epi_container);
  }

  @Override
  public void initData()
  {
    this.gridView.setAdapter(new EpisodeGridAdapter());
    // The checked-change listener is cleared while buttons are added, so checking the selected one
    // does not reach TabCheckedListener; it is attached again after the loop.
    this.episodeRadioGroup.setOnCheckedChangeListener(null);
    LayoutInflater inflater = getLayoutInflater();
    TypedValue.applyDimension(1, 10.0F, getResources().getDisplayMetrics());
    ViewTreeObserver vto = this.episodeRadioGroup.getViewTreeObserver();
    // Registered before the buttons exist; global layout listeners fire only after a layout pass,
    // by which time the buttons have been added.
    vto.addOnGlobalLayoutListener(new ScrollToCheckedListener(this));
    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
    params.setMargins(0, 0, 0, 0);
    int i = 0;
    while (i < this.episodeCount)
    {
      RadioButton radioButton = (RadioButton)inflater.inflate(R.layout.adapter_drama_epi_hor_rb, null);
      String episodeName = MyApp.instance.getResources().getString(R.string.text_dramaepi_di) + (i + 1) + MyApp.instance.getResources().getString(R.string.text_dramaepi_ji);
      radioButton.setText(episodeName);
      // Each button's id and tag equal its zero-based index, so RadioGroup.check(index) elsewhere
      // selects the matching episode.
      radioButton.setId(i);
      radioButton.setTag(Integer.valueOf(i));
      this.episodeRadioGroup.addView(radioButton, params);

      if (i == this.selectedIndex)
      {
        radioButton.setChecked(true);
        // Style 1 is Typeface.BOLD, which marks the initially selected episode.
        radioButton.setTypeface(Typeface.defaultFromStyle(1));
      }
      i++;
    }
    this.episodeRadioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

    this.pager.setAdapter(new DramaEpisodePagerAdapter(getSupportFragmentManager(), this, this.episodeCount, this.resId));
    this.pager.setCurrentItem(this.selectedIndex);
  }

  @Override
  public void setListeners()
  {
    this.drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener()
    {
    });
    this.drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener()
    {
    });
    // Keeps the tabs, the title and selectedIndex in step when the user swipes the pager.
    this.pager.setOnPageChangeListener(new PageChangeListener(this));
  }

  public final class EpisodeGridAdapter extends BaseAdapter
  {
    public EpisodeGridAdapter()
    {
    }

    @Override
    public int getCount()
    {
      // One grid cell per episode, matching the radio strip and the pager.
      return DramaEpiContainerActivity.this.episodeCount;
    }

    @Override
    public Object getItem(int paramInt)
    {
      return Integer.valueOf(paramInt);
    }

    @Override
    public long getItemId(int paramInt)
    {
      return paramInt;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup paramViewGroup)
    {
      // Recycled cells are reused and only new ones are inflated; every cell is relabelled and
      // gets a fresh click listener for its position.
      if (convertView == null)
        convertView = DramaEpiContainerActivity.this.getLayoutInflater().inflate(R.layout.adapter_drama_epi_grid_rb, null);
      TextView textView = (TextView)convertView;
      String episodeName = MyApp.instance.getResources().getString(R.string.text_dramaepi_di) + (position + 1) + MyApp.instance.getResources().getString(R.string.text_dramaepi_ji);
      textView.setText(episodeName);
      textView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View param)
        {

          DramaEpiContainerActivity.this.pager.setCurrentItem(position);
          // fling the drawer from the handle's current position
          SlidingDrawer localSlidingDrawer = DramaEpiContainerActivity.this.drawer;
          localSlidingDrawer.prepareContent();
          int i = localSlidingDrawer.vertical ? localSlidingDrawer.handle.getTop() : localSlidingDrawer.handle.getLeft();
          localSlidingDrawer.prepareTracking(i);
          int k = localSlidingDrawer.flingVelocity;
          // Directions 1 and 4 fling with negative velocity and 2 and 8 with positive; any other
          // direction returns without flinging, after the pager has already moved.
          switch (localSlidingDrawer.direction)
          {
          case 1:
          case 4:
            k = -k;
            break;
          case 2:
          case 8:
            break;
          default:
            return;
          }

          localSlidingDrawer.performFling(i, k, true);
        }
      });
      return convertView;
    }
  }
}
