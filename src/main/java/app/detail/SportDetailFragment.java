/*
 * Shows a sport event's detail page (program type 13) inside DetailsContainerActivity.
 * onRootViewCreated binds views to public fields that SportDetailCallback and the toggle listeners
 * write into. onContentReady reads the program from the arguments and, when online, requests base
 * data, play times and stills, which return through SportDetailCallback, StillsCallback and
 * onCountLoaded. onResume posts the header view insertion, and onViewReady wires the play-time
 * "more" link. After stills load, the scroll view is reset to the top.
 */
package app.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hzy.tvmao.control.KKSpecControl;
import com.seldeno.app.MyApp;
import com.seldeno.app.activity.seltevex.DetailsContainerActivity;
import com.seldeno.app.activity.seltevex.PlayTimeListActivity;
import com.seldeno.app.data.ObjectCounter;
import com.seldeno.app.data.StillsData;
import com.seldeno.app.utils.task.KKTask;
import com.seldeno.app.view.HorizontalListView;
import com.zte.remotecontroller.R;
import app.data.ChannelGroup;
import state.AppState;
import util.Logger;
import util.ToastUtil;
import app.device.list.StillsAdapter;
import app.adapter.BeanAdapter;
import app.stills.StillsActivity;

public class SportDetailFragment extends BaseDetailFragment {

	/**
	 * Taken from the "PROGRAM_DATA_KEY" argument and handed to AppState for the header view.
	 */
	public ChannelGroup.ProgramData2 programData;

	/**
	 * resId of the program; the key for all three requests and passed to the play-time list
	 * screen.
	 */
	public String programId;
	/**
	 * introductionView's tag holds the description state shared by both toggle listeners: 0
	 * collapsed, 1 expanded.
	 */
	public TextView introductionView, stillsNumView;
	public View descLayout;
	public ImageView descButton;
	public View descMoreLayout;
    public View playtimeMoreLayout;
    public ScrollView scrollView;
    public HorizontalListView stillsList;
    public View descView;
    /**
     * Used for both x and y when onStillsLoaded scrolls back to the top-left.
     */
    public static final int DEFAULT_OFFSET = 0;

	/**
	 * Posts the header insertion to the main thread. With a non-null getActivity() it is posted only when
	 * currentTab is 2. With a null getActivity() it is always posted, and getActivity() is cast when the runnable
	 * runs.
	 */
	@Override
	public final void onResume() {
		if (null != this.getActivity()) {
			DetailsContainerActivity activity = (DetailsContainerActivity) this.getActivity();
			if (activity.currentTab == 2) {
                KKTask.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
		    FrameLayout headerContainer = (FrameLayout) rootView
				.findViewById(R.id.sportdetail_headerview_container);
		AppState.instance.addHeaderView(headerContainer, programData,
                (DetailsContainerActivity) SportDetailFragment.this.getActivity());
                    }
                });
			}
		} else {
            KKTask.postToMainThread(new Runnable() {
                @Override
                public void run() {
        FrameLayout headerContainer = (FrameLayout) rootView
                .findViewById(R.id.sportdetail_headerview_container);
        AppState.instance.addHeaderView(headerContainer, programData,
                (DetailsContainerActivity) SportDetailFragment.this.getActivity());
                }
            });
		}
		super.onResume();
	}

	@Override
	public final void onContentReady(androidx.fragment.app.FragmentActivity data) {
		// Requires a ProgramData2 under "PROGRAM_DATA_KEY"; otherwise the cast or resId read fails
		// before any request.
		programData = (ChannelGroup.ProgramData2) getArguments()
				.getSerializable("PROGRAM_DATA_KEY");
		programId = programData.resId;
		// Offline, only a toast appears and no section is filled.
		if (Logger.isNetworkAvailable()) {
			KKSpecControl.getSportsBaseData(programId, new SportDetailCallback(
					this));
			this.loadPlayTimes(programId);
			KKSpecControl.getStillsData((short) getProgramTypeId(), programId,
					new StillsCallback(this));

		} else {
			ToastUtil.show(0,
					MyApp.instance.getResources().getString(R.string.text_lineupedit_neterror));
		}

	}

	@Override
	public final void onStillsLoaded(final StillsData stills) {
		// A null result skips the stills setup; a missing or empty list hides the section.
		if (stills instanceof StillsData) {
			if (null != stills.list && stills.list.size()>0) {
				this.stillsView.setVisibility(View.VISIBLE);
				BeanAdapter adapter = new StillsAdapter(stills);
				this.stillsList.setAdapter(adapter);

				// The click listener is set on the adapter after setAdapter and is read only on
				// click, sending the position and the full stills data to StillsActivity.
				adapter.itemClickListener = new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Bundle bundle = new Bundle();
						bundle.putInt("BUNDLE_DETAIL_STILL_POSITION", position);
						bundle.putSerializable("BUNDLE_DETAIL_SITLLDATA",
								stills);
						Intent intent = new Intent(getActivity(), StillsActivity.class);
						intent.putExtras(bundle);
						getActivity().startActivity(intent);
					}
				};

			}else{
				this.stillsView.setVisibility(View.GONE);
			}

		}
        // Runs whether or not stills were shown, even for a null result, so the page returns to
        // (0, 0) each time the stills result arrives.
        scrollView.scrollTo(DEFAULT_OFFSET, DEFAULT_OFFSET);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_sports_detail;
	}

	/**
	 * Besides its own fields, this assigns stillsView and playTimeView, which the stills and
	 * play-time handling use.
	 */
	@Override
	public final void onRootViewCreated(View rootView) {
		this.introductionView = (TextView) rootView
				.findViewById(R.id.sportdetail_introduction);
		this.stillsNumView = (TextView) rootView
				.findViewById(R.id.sportdetail_stills_num);
        this.stillsView = rootView.findViewById(R.id.sportdetail_stills_view);
        this.descView = rootView.findViewById(R.id.sportdetail_desc_view);
		this.playTimeView = rootView.findViewById(R.id.sportdetail_playtime_view);
        this.descMoreLayout = rootView.findViewById(R.id.sportdetail_desc_more_layout);
        this.playtimeMoreLayout = rootView.findViewById(R.id.sportdetail_playtime_more_layout);
		this.descButton = (ImageView) rootView.findViewById(R.id.sportdetail_desc_bt);
		this.stillsList = (HorizontalListView) rootView.findViewById(R.id.sportdetail_stills_list);
		this.descLayout = rootView.findViewById(R.id.sportdetail_desc_layout);
		// scrollView must be bound here, because onStillsLoaded calls it directly.
		this.scrollView = (ScrollView) rootView.findViewById(R.id.sportdetail_scrollview);
	}

	@Override
	public final void onViewReady() {
		// Needs playtimeMoreLayout from onRootViewCreated to be bound already.
		this.playtimeMoreLayout.setOnClickListener(new SportPlayTimeClickListener());
	}

	/**
	 * Opens PlayTimeListActivity with the type id and resId; the id check makes only the sport
	 * play-time "more" layout trigger it.
	 */
	public final class SportPlayTimeClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {
			switch (v.getId()) {
			case R.id.sportdetail_playtime_more_layout:
				Bundle bundle = new Bundle();
				bundle.putShort("BUNDLE_DETAIL_PROGRAM_TYPEID", (short) getProgramTypeId());
				bundle.putString("BUNDLE_DETAIL_PROGRAM_RESID", programId);
				Intent intent = new Intent(getActivity(), PlayTimeListActivity.class);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
				break;
			}
		}

	}

	@Override
	public final int getProgramTypeId() {
		// Passed as a short with the stills request and the play-time list intent.
		return 13;
	}

	@Override
	public final void onCountLoaded(ObjectCounter count) {
		if (count instanceof ObjectCounter) {
			// Formats detail_stills_num with stillNum as its one argument.
			this.stillsNumView.setText(String.format(getResources().getString(
					R.string.detail_stills_num), count.stillNum));
		}
	}
}
