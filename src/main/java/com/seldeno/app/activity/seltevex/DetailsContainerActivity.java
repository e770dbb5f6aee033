/*
 * Hosts a program's detail screen: a ViewFlipper with three pages (comments, vote, base info)
 * switched by three radio buttons. initData reads the program type and ProgramData2 from the
 * intent extras, lands on the base-info page by routing through onClick, and starts a repeating
 * timer. onClick flips the page, tracks currentTab and, for the base page, adds the fragment class
 * that matches typeId. onDestroy stops the timer and clears the shared AppState.programData, and
 * permission results are forwarded to a PermissionRequester.
 */
package com.seldeno.app.activity.seltevex;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seldeno.app.MyApp;
import com.seldeno.app.model.control.ControlHelper;
import com.zte.remotecontroller.R;

import java.util.Timer;

import base.BaseActivity;
import app.data.ChannelGroup.ProgramData2;
import app.detail.DramaDetailFragment;
import app.detail.MovieDetailFragment;
import app.detail.SportDetailFragment;
import app.detail.TvShowDetailFragment;
import app.stills.EmptyTimerTask;
import permission.PermissionRequester;
import state.AppState;

public class DetailsContainerActivity extends BaseActivity
  implements View.OnClickListener
{
  public int currentTab;
  public Button unreadMessagesButton;
  public RadioButton baseButton;
  public RadioButton commentsButton;
  public ViewFlipper contentFlipper;
  /**
   * Created with request code 123; onRequestPermissionsResult hands every result to it.
   */
  public final PermissionRequester permissionHelper = new PermissionRequester(this, 123);
  public int refreshCount = 0;
  public Timer refreshTimer;
  public RadioButton voteButton;
  /**
   * Selects the base-info fragment in onClick: 11, 12, 13 and 51 are handled, and any other value
   * shows page 2 with no fragment added.
   */
  public short typeId;
  public ProgramData2 programData;

  @Override
  public void initData()
  {
    Bundle it =getIntent().getExtras();
    this.currentTab = 2;
    // With extras, typeId and programData come from them and the title is the program name;
    // without extras, typeId keeps its current value and only picks the title.
    if (it != null)
    {
      this.typeId = it.getShort("detail_typeId");
      this.programData=  ((ProgramData2) it.getSerializable("PROGRAM_DATA_KEY")) ;
      setTitle(programData.name);
    }
    else
    {
      switch (this.typeId)
      {
      default:
        break;
      case 11:
        this.currentTab = 2;
        setTitle(MyApp.instance.getResources().getString(R.string.content_text_tvdrama));
        break;
      case 13:
        this.currentTab = 2;
        setTitle(MyApp.instance.getResources().getString(R.string.content_text_sports));
        break;
      case 12:
        this.currentTab = 2;
        setTitle(MyApp.instance.getResources().getString(R.string.text_seltevex_enter));
        break;
      case 51:
        this.currentTab = 2;
        setTitle(MyApp.instance.getResources().getString(R.string.content_text_movie));
      }
    }
    // Uses the button fields, so bindViews must have run first. Since currentTab is 2 on every
    // path above, this calls onClick(baseButton) directly, which adds the type's fragment, and
    // then checks the button.
    switch (this.currentTab)
    {
    default:
      break;
    case 0:
      this.commentsButton.callOnClick();
      this.commentsButton.setChecked(true);
      break;
    case 1:
      this.voteButton.callOnClick();
      this.voteButton.setChecked(true);
      break;
    case 2:
      onClick(this.baseButton);
      this.baseButton.setChecked(true);

    }

    if (this.refreshTimer != null)
      this.refreshTimer.cancel();
    else
      this.refreshTimer = new Timer();
    // Starts immediately and repeats every 15000 ms until onDestroy cancels it.
    this.refreshTimer.schedule(new EmptyTimerTask(), 0L, 15000L);
  }

  @Override
  public void bindViews()
  {
    this.commentsButton = ((RadioButton)findViewById(R.id.detail_container_commments));
    this.voteButton = ((RadioButton)findViewById(R.id.detail_container_vote));
    this.baseButton = ((RadioButton)findViewById(R.id.detail_container_base));
    LinearLayout bottomContainer = (LinearLayout)findViewById(R.id.detail_bottom);
    this.contentFlipper = ((ViewFlipper)findViewById(R.id.detail_container_flipper));
    this.unreadMessagesButton = ((Button)findViewById(R.id.detail_container_unread_messages));
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels;

    FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)this.unreadMessagesButton.getLayoutParams();
    // Offsets the unread-messages button by 8/30 of the screen width in integer pixels, e.g. 1080
    // * 8 / 30 = 288.
    p.leftMargin = (width * 8 / 30);
    this.unreadMessagesButton.setLayoutParams(p);
    if (TvShowDetailFragment.progressView != null)
      TvShowDetailFragment.progressView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onClick(View v)
  {
    Bundle bundle = new Bundle();
    // Every fragment added below receives the current programData under PROGRAM_DATA_KEY.
    bundle.putSerializable("PROGRAM_DATA_KEY", programData);
    int i = v.getId();
    Class fragmentClass =null;
    if (i == R.id.detail_container_commments) {
      this.contentFlipper.setDisplayedChild(0);
      this.currentTab = 0;
      bundle.putInt("page_0", 0);
      Bundle commentBundle = new Bundle();
      commentBundle.putString("OP_REFRESH_HEADER", "OP_REFRESH_HEADER");
      // refreshCount goes from 0 to 1 on the first comments click and is held at 1 on repeats (1
      // becomes 2, then is reset to 1); selecting the vote or base tab resets it to 0.
      this.refreshCount += 1;
      if (this.refreshCount == 2)
        this.refreshCount = 1;
    } else if (i == R.id.detail_container_vote) {
      this.refreshCount = 0;
      this.contentFlipper.setDisplayedChild(1);
      this.currentTab = 1;
    } else if (i == R.id.detail_container_base) {
      this.refreshCount = 0;
      this.contentFlipper.setDisplayedChild(2);
      this.currentTab = 2;
      switch (typeId) {
      case 11:
        fragmentClass = DramaDetailFragment.class;
        // Each case passes the type's fragment class and the shared bundle to
        // ControlHelper.addFragmentOnce.
        ControlHelper.addFragmentOnce(this, DramaDetailFragment.class, bundle);
        break;
      case 13:
        fragmentClass = SportDetailFragment.class;
        ControlHelper.addFragmentOnce(this, SportDetailFragment.class, bundle);
        break;
      case 12:
        fragmentClass = TvShowDetailFragment.class;
        ControlHelper.addFragmentOnce(this, TvShowDetailFragment.class, bundle);
        break;
      case 51:
        fragmentClass = MovieDetailFragment.class;
        ControlHelper.addFragmentOnce(this, MovieDetailFragment.class, bundle);
        break;
      default:
        // For an unknown typeId, page 2 is already shown but no fragment is added.
        return;
      }
      Bundle baseInfoBundle = new Bundle();
      baseInfoBundle.putString("OP_REFRESH_HEADER", "OP_REFRESH_HEADER");
      getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    } else {
      // Any other clicked view shows page 2 and replaces the contents of
      // detail_container_comments_view with a new MovieDetailFragment, tagged with its class name.
      this.refreshCount = 0;
      this.contentFlipper.setDisplayedChild(2);
      this.currentTab = 2;
      FragmentManager fragmentManager = getSupportFragmentManager();
      String name = MovieDetailFragment.class.getName();
      fragmentManager.beginTransaction()
        .replace(R.id.detail_container_comments_view, Fragment.instantiate(this, name, bundle), name)
        .commit();
    }
  }

  @Override
  public void onDestroy()
  {
    if (this.refreshTimer != null)
    {
      this.refreshTimer.cancel();
      this.refreshTimer = null;
    }

    // Clears the program data held in the shared AppState so it does not outlive this screen.
    if (AppState.programData != null)
      AppState.programData = null;

    super.onDestroy();
  }

  @Override
  public PermissionRequester getPermissionRequester()
  {
    return this.permissionHelper;
  }

  @Override
  public void setListeners()
  {
    this.commentsButton.setOnClickListener(this);
    this.voteButton.setOnClickListener(this);
    this.baseButton.setOnClickListener(this);
    this.unreadMessagesButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Clicking the unread-messages button only hides it.
        DetailsContainerActivity.this.unreadMessagesButton.setVisibility(View.GONE);
        new Bundle();
      }
    });
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_detail_container);
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
    this.permissionHelper.handleResult(paramInt, paramArrayOfString, paramArrayOfInt);
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }
}
