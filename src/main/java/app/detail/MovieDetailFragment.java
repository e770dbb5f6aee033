/*
 * Shows a movie's detail page inside DetailsContainerActivity. onRootViewCreated binds the
 * layout's views to public fields, and MovieDetailCallback and the description toggle listeners
 * write into those fields. onContentReady reads the program from the arguments and, when the
 * network is available, requests base data, play times and stills, whose results come back through
 * MovieDetailCallback, StillsCallback and onCountLoaded. onResume posts the header view insertion
 * through AppState, and onViewReady wires the play-time "more" link to PlayTimeListActivity. Views
 * must be bound before any request result arrives, since the callbacks use the fields directly.
 */
package app.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MovieDetailFragment extends BaseDetailFragment {

    public static final int DEFAULT_OFFSET = 0;
    /**
     * Read from the fragment arguments in onContentReady and passed to AppState when the header
     * view is added.
     */
    public ChannelGroup.ProgramData2          programData;
    /**
     * The program's resId; it is the key for the base data, play time and stills requests and is
     * passed on to the play-time list screen.
     */
    public String                            programId;
    /**
     * introductionView also carries the description's expand state in its tag: 0 collapsed, 1
     * expanded.
     */
    public TextView directorView, writerView, actorView, areaView,
            languageView, yearView, introductionView, stillsNumView;
    /**
     * These three sections are made visible on success and all hidden by
     * MovieDetailCallback.onFail.
     */
    public View infoView, descView, roleView;

    /**
     * Its image switches between detail_desc_up and detail_desc_down as the description expands
     * and collapses.
     */
    public ImageView     descButton;
    /**
     * Receives one inflated row per role from MovieDetailCallback.
     */
    public LinearLayout  roleList;
    public HorizontalListView stillsList;
    /**
     * descLayout and descMoreLayout both get a toggle listener when the description exceeds 120
     * characters, and both lose it when it is shorter.
     */
    public View          descLayout;
    public View          descMoreLayout;
    public View          playtimeMoreLayout;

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
                        FrameLayout headerContainer = (FrameLayout) rootView.findViewById(R.id.moviedetail_headerview_container);
                        AppState.instance.addHeaderView(headerContainer, programData, (DetailsContainerActivity) getActivity());
                    }
                });
            }
        } else {
            KKTask.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    FrameLayout headerContainer = (FrameLayout) rootView.findViewById(R.id.moviedetail_headerview_container);
                    AppState.instance.addHeaderView(headerContainer, programData, (DetailsContainerActivity) getActivity());
                }
            });
        }
        super.onResume();
    }

    @Override
    public final void onContentReady(androidx.fragment.app.FragmentActivity data) {
        // The arguments must hold a ProgramData2 under "PROGRAM_DATA_KEY"; without it the cast or
        // the resId read fails before any request is made.
        programData = (ChannelGroup.ProgramData2) getArguments()
                .getSerializable("PROGRAM_DATA_KEY");
        programId = programData.resId;
        // Offline, no request is sent and only a toast is shown, so the sections keep the
        // visibility set in the layout.
        if (Logger.isNetworkAvailable()) {
            // The three requests are independent and each fills its own section when it returns.
            KKSpecControl.getMovieBaseData(programId, new MovieDetailCallback(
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
	public final void onStillsLoaded(final StillsData data) {
		// A null result leaves the stills section unchanged; an empty or missing list hides it.
		if (data instanceof StillsData) {
			if (null != data.list && data.list.size()>0) {
				this.stillsView.setVisibility(View.VISIBLE);
				BeanAdapter adapter = new StillsAdapter(data);
				this.stillsList.setAdapter(adapter);

				// The listener is set on the adapter after setAdapter; it is read only when an
				// item is clicked, and the tapped position plus the whole stills data go to
				// StillsActivity.
				adapter.itemClickListener = new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Bundle bundle = new Bundle();
						bundle.putInt("BUNDLE_DETAIL_STILL_POSITION", position);
						bundle.putSerializable("BUNDLE_DETAIL_SITLLDATA", data);
						Intent intent = new Intent(getActivity(), StillsActivity.class);
						intent.putExtras(bundle);
						getActivity().startActivity(intent);
					}
				};

			}else{
				this.stillsView.setVisibility(View.GONE);
			}

		}
	}

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_movie_detail;
    }

    /**
     * stillsView and playTimeView are also assigned here, so the stills and play-time handling can
     * use them later.
     */
    @Override
    public final void onRootViewCreated(View rootView) {
        this.directorView = (TextView) rootView
                .findViewById(R.id.moviedetail_dir_info);
        this.writerView = (TextView) rootView
                .findViewById(R.id.moviedetail_writer_info);
        this.actorView = (TextView) rootView
                .findViewById(R.id.moviedetail_actor_info);
        this.areaView = (TextView) rootView
                .findViewById(R.id.moviedetail_area_info);
        this.languageView = (TextView) rootView
                .findViewById(R.id.moviedetail_lg_info);
        this.yearView = (TextView) rootView
                .findViewById(R.id.moviedetail_year_info);
        this.infoView = rootView.findViewById(R.id.moviedetail_info_view);
        this.introductionView = (TextView) rootView
                .findViewById(R.id.moviedetail_introduction);
        this.stillsNumView = (TextView) rootView
                .findViewById(R.id.moviedetail_stills_num);
        this.playTimeView = rootView.findViewById(R.id.moviedetail_playtime_view);
        this.descMoreLayout = rootView.findViewById(R.id.moviedetail_desc_more_layout);
        this.playtimeMoreLayout = rootView.findViewById(R.id.moviedetail_playtime_more_layout);

        this.descButton = (ImageView) rootView
                .findViewById(R.id.moviedetail_desc_bt);
        this.descView = rootView.findViewById(R.id.moviedetail_desc_view);
        this.roleView = rootView.findViewById(R.id.moviedetail_role_view);
        this.stillsView = rootView.findViewById(R.id.moviedetail_stills_view);
        this.roleList = (LinearLayout) rootView
                .findViewById(R.id.moviedetail_role_list);
        this.stillsList = (HorizontalListView) rootView
                .findViewById(R.id.moviedetail_stills_list);
        this.descLayout = rootView.findViewById(R.id.moviedetail_desc_layout);
    }

    @Override
    public final void onViewReady() {
		// Depends on onRootViewCreated having already bound playtimeMoreLayout.
		this.playtimeMoreLayout.setOnClickListener(new PlayTimeClickListener());
    }
    
    
    
    /**
     * Sent as a short with the stills request and to PlayTimeListActivity, so it must fit in a
     * short.
     */
    @Override
    public final int getProgramTypeId() {
        return 51;
    }

	@Override
	public final void onCountLoaded(ObjectCounter count) {
		if (count instanceof ObjectCounter) {
			// The detail_stills_num string is formatted with stillNum as its single argument.
			this.stillsNumView.setText(String.format(getResources()
					.getString(R.string.detail_stills_num), count.stillNum));
		}
	}
	
	
	/**
	 * Opens the play-time list with the program type id and resId; the id switch makes it react
	 * only to the play-time "more" layout.
	 */
	public final class PlayTimeClickListener implements View.OnClickListener{

		@Override
		public final void onClick(View v) {
			switch (v.getId()) {
			case R.id.moviedetail_playtime_more_layout:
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
	
}
