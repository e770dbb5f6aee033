/*
 * Drama detail screen: reads the program from its arguments, then issues four requests for
 * description and roles, counts, play times and stills. Each request is answered through a
 * callback object that writes back into this fragment's public views. onRootViewCreated must run
 * first, since every callback and listener uses the views it looks up. The count result builds a
 * row of episode-range radio buttons that open the episode screen, and the stills result fills a
 * horizontal list that opens a full-screen viewer. On resume a header view is attached through
 * AppState.
 */
package app.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.adapter.BeanAdapter;
import app.device.list.StillsAdapter;
import app.stills.StillsActivity;

import com.hzy.tvmao.control.KKSpecControl;
import com.seldeno.app.MyApp;
import com.seldeno.app.activity.seltevex.DetailsContainerActivity;
import com.seldeno.app.activity.seltevex.DramaEpiContainerActivity;
import com.seldeno.app.activity.seltevex.PlayTimeListActivity;
import com.seldeno.app.data.ObjectCounter;
import com.seldeno.app.data.StillsData;
import com.seldeno.app.utils.task.KKTask;
import com.seldeno.app.view.HorizontalListView;
import com.zte.remotecontroller.R;

import util.Logger;
import util.ToastUtil;
import app.data.ChannelGroup;
import state.AppState;

public class DramaDetailFragment extends BaseDetailFragment {
    public RadioGroup episodeGroup;
    public View descLayout;
    public TextView descView;
    public ImageView descButton;
    public LinearLayout roleList;
    public HorizontalListView stillsList;
    public View descContainer;
    public View roleView;
    public TextView stillsNumView;
    public View descMoreLayout;
    public View playTimeMoreLayout;
    /**
     * Resource id taken from programItem; it keys every request and every screen launched from
     * here.
     */
    public String programId;
    /**
     * Deserialized from the arguments under PROGRAM_DATA_KEY; it is also handed to the header in
     * onResume.
     */
    public ChannelGroup.ProgramData2 programItem;
    public static final int DEFAULT_INDEX = 0;


    @Override
    public final void onRootViewCreated(View rootView) {
        descLayout = rootView.findViewById(R.id.dramadetail_desc_layout);
        descView = rootView.findViewById(R.id.dramadetail_introduction);
        episodeGroup = rootView.findViewById(R.id.dramadetail_rg_episode);
        roleList = rootView.findViewById(R.id.dramadetail_role_list);
        stillsNumView = rootView.findViewById(R.id.dramadetail_stills_num);
        stillsList = rootView.findViewById(R.id.dramadetail_stills_list);
        descContainer = rootView.findViewById(R.id.dramadetail_desc_view);
        roleView = rootView.findViewById(R.id.dramadetail_role_view);
        stillsView = rootView.findViewById(R.id.dramadetail_stills_view);
        playTimeView = rootView.findViewById(R.id.dramadetail_playtime_view);
        descMoreLayout = rootView.findViewById(R.id.dramadetail_desc_more_layout);
        playTimeMoreLayout = rootView.findViewById(R.id.dramadetail_playtime_more_layout);
        episodeView = rootView.findViewById(R.id.dramadetail_epi_layout);
        descButton = rootView.findViewById(R.id.dramadetail_desc_bt);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_drama_detail;
    }

    @Override
    public final void onContentReady(androidx.fragment.app.FragmentActivity host) {
        // getArguments() must hold a ChannelGroup.ProgramData2 under PROGRAM_DATA_KEY, because
        // programItem is dereferenced on the next line.
        this.programItem = (ChannelGroup.ProgramData2) getArguments().getSerializable("PROGRAM_DATA_KEY");
        this.programId = this.programItem.resId;
        // Without a network no section is requested, so each view keeps its layout default and
        // only a toast is shown.
        if (Logger.isNetworkAvailable()) {
            // Each request's callback updates only its own section, so no order between the four
            // requests is needed.
            KKSpecControl.getDramaBaseData(this.programId, new RoleInfoCallback(this));
            // The literal 11 matches getProgramTypeId().
            KKSpecControl.getCountData((short) 11, this.programId, new CountCallback(this));
            this.loadPlayTimes(this.programId);
            KKSpecControl.getStillsData((short) 11, this.programId, new StillsCallback(this));
        } else {
            ToastUtil.show(0, MyApp.instance.getResources().getString(R.string.text_lineupedit_neterror));
        }
    }

    @Override
    public final void onViewReady() {
        // Opens the full play-time list for this program.
        this.playTimeMoreLayout.setOnClickListener(new PlayTimeMoreListener());
    }

    @Override
    public final int getProgramTypeId() {
        // Type id for the schedule lookup in loadPlayTimes; the count, stills and play-time list
        // calls pass the same 11 as a literal.
        return 11;
    }

    @Override
    public final void onCountLoaded(ObjectCounter counter) {
        // The instanceof test also rejects null, so a null result leaves the counts section
        // untouched.
        if (counter instanceof ObjectCounter) {
            // Fills the stills count label from stillNum using the detail_stills_num format
            // string.
            this.stillsNumView.setText(String.format(MyApp.instance.getResources().getString(R.string.detail_stills_num), counter.stillNum));
            // A non-positive iactl hides the episode row. Otherwise one radio button is built for
            // each group of up to three episodes.
            if (counter.iactl <= 0) {
                this.episodeView.setVisibility(View.GONE);
            } else {
                this.episodeView.setVisibility(View.VISIBLE);
                // The handler is detached while buttons are added and reattached at the end, so
                // check changes made during setup do not launch the episode screen.
                this.episodeGroup.setOnCheckedChangeListener(null);
                RadioGroup.OnCheckedChangeListener radioGroupChecked = new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(RadioGroup radioGroup, int group1Id) {
                        // clearCheck below fires this listener again with id -1; findViewById then
                        // returns null, and the null test skips that call.
                        RadioButton rb = (RadioButton) DramaDetailFragment.this.episodeGroup.findViewById(group1Id);
                        if (rb != null) {
                            // The tag holds the first episode of the button's range.
                            int num = (Integer) rb.getTag();
                            // Clearing the check lets the same button fire again on its next tap.
                            DramaDetailFragment.this.episodeGroup.clearCheck();
                            Bundle bundle = new Bundle();
                            bundle.putInt("BUNDLE_DRAMA_EPI_NUM", num);
                            bundle.putInt("BUNDLE_DRAMA_EPI_COUNT", counter.iactl);
                            bundle.putString("BUNDLE_DETAIL_PROGRAM_RESID", DramaDetailFragment.this.programId);
                            Context context = DramaDetailFragment.this.getActivity();
                            Intent intent = new Intent(context, DramaEpiContainerActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                };
                RadioButton btnView;
                LayoutInflater inflater = this.getActivity().getLayoutInflater();
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 6dp is converted to pixels and used as
                // the right margin between buttons.
                int width = (int) TypedValue.applyDimension(1, 6.0f, MyApp.instance.getResources().getDisplayMetrics());
                // Scrolls the checked episode button towards the middle once laid out
                this.episodeGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        // getCheckedRadioButtonId is -1 when nothing is checked; findViewById then
                        // yields null and no scroll happens.
                        View selectView = DramaDetailFragment.this.episodeGroup.findViewById(DramaDetailFragment.this.episodeGroup.getCheckedRadioButtonId());
                        if (selectView != null) {
                            int left = selectView.getLeft();
                            // episodeGroup's direct parent must be a HorizontalScrollView for this
                            // cast.
                            HorizontalScrollView parent = (HorizontalScrollView) DramaDetailFragment.this.episodeGroup.getParent();
                            // Example: left 600 with parent width 400 scrolls to 400, while left
                            // 100 would give -100 and is clamped to 0.
                            parent.scrollTo(Math.max(0, left - parent.getWidth() / 2), 0);
                        }
                        // Removed after the first layout pass, so it runs once per registration.
                        DramaDetailFragment.this.episodeGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
                // -2 is WRAP_CONTENT width and -1 is MATCH_PARENT height; all buttons share this
                // one params object.
                ViewGroup.MarginLayoutParams lp = new RadioGroup.LayoutParams(-2, -1);
                lp.setMargins(0, 0, width, 0);
                // Each button covers a range of three episodes
                if (counter.iactl % 3 == 0 && counter.iactl != 0) {
                    // For iactl 6 this gives i = 1 and 4, labelled 1-3 and 4-6.
                    for (int i = 1; i <= counter.iactl - 2; i += 3) {
                        btnView = (RadioButton) inflater.inflate(R.layout.adapter_epi_item_rb, null);
                        btnView.setText(i + "-" + (i + 2) + MyApp.instance.getResources().getString(R.string.text_dramaepi_ji));
                        btnView.setTag(i);
                        this.episodeGroup.addView(btnView, lp);
                    }
                } else if (counter.iactl % 3 != 0) {
                    // The last button covers whatever is left: iactl 7 gives 1-3, 4-6 and 7, and
                    // iactl 8 gives 1-3, 4-6 and 7-8.
                    for (int i = 1; i <= counter.iactl; i += 3) {
                        btnView = (RadioButton) inflater.inflate(R.layout.adapter_epi_item_rb, null);
                        // A value of 0 for iactl - i means one episode remains, 1 means two
                        // remain, and anything larger gets a full range of three.
                        if (counter.iactl - i != 0) {
                            if (counter.iactl - i != 1) {
                                btnView.setTag(i);
                                btnView.setText(i + "-" + (i + 2) + MyApp.instance.getResources().getString(R.string.text_dramaepi_ji));
                            } else {
                                btnView.setText(i + "-" + (i + 1) + MyApp.instance.getResources().getString(R.string.text_dramaepi_ji));
                                btnView.setTag(i);
                            }
                        } else {
                            btnView.setText(i + MyApp.instance.getResources().getString(R.string.text_dramaepi_ji));
                            btnView.setTag(i);
                        }
                        this.episodeGroup.addView(btnView, lp);
                    }
                }

                this.episodeGroup.setOnCheckedChangeListener(radioGroupChecked);
            }
        }

    }

    @Override
    public final void onStillsLoaded(StillsData stillsData) {
        BeanAdapter stillsAdapter;
        if (stillsData instanceof StillsData) {
            if (stillsData.list != null && stillsData.list.size() > 0) {
                this.stillsView.setVisibility(View.VISIBLE);
                stillsAdapter = new StillsAdapter(stillsData);
                this.stillsList.setAdapter(stillsAdapter);
                // Tapping a still opens StillsActivity with the tapped position and the whole
                // StillsData.
                stillsAdapter.itemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle launchBundle = new Bundle();
                        launchBundle.putInt("BUNDLE_DETAIL_STILL_POSITION", position);
                        launchBundle.putSerializable("BUNDLE_DETAIL_SITLLDATA", stillsData);
                        Context context = DramaDetailFragment.this.getActivity();
                        Intent intent = new Intent(context, StillsActivity.class);
                        intent.putExtras(launchBundle);
                        context.startActivity(intent);
                    }
                };
            } else {
                this.stillsView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Both branches queue the same header attach through KKTask.l. When getActivity() is non-null, it is
        // queued only if x equals 2. F is set in every case.
        Runnable runnable;
        if (this.getActivity() == null) {
            runnable = new Runnable() {
                @Override
                public final void run() {
                    int DEFAULT_INDEX = DramaDetailFragment.DEFAULT_INDEX;
                    // Gives AppState the header container from rootView, the program item and the
                    // host activity so it can add the header view.
                    FrameLayout headerViewFrameLayout = DramaDetailFragment.this.rootView.findViewById(R.id.dramadetail_headerview_container);
                    AppState.instance.addHeaderView(headerViewFrameLayout, DramaDetailFragment.this.programItem, (DetailsContainerActivity) DramaDetailFragment.this.getActivity());
                }
            };
            KKTask.postToMainThread(runnable);
        } else if (((DetailsContainerActivity) this.getActivity()).currentTab == 2) {
            runnable = new Runnable() {
                @Override
                public final void run() {
                    int DEFAULT_INDEX = DramaDetailFragment.DEFAULT_INDEX;
                    FrameLayout headerViewFrameLayout = DramaDetailFragment.this.rootView.findViewById(R.id.dramadetail_headerview_container);
                    AppState.instance.addHeaderView(headerViewFrameLayout, DramaDetailFragment.this.programItem, (DetailsContainerActivity) DramaDetailFragment.this.getActivity());
                }
            };
            KKTask.postToMainThread(runnable);
        }
        super.onResume();
    }

    /**
     * Opens PlayTimeListActivity with type 11 and programId. The id check limits it to the
     * play-time more row, the only view it is attached to here.
     */
    public final class PlayTimeMoreListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            if (view.getId() == R.id.dramadetail_playtime_more_layout) {
                Bundle bundle;
                (bundle = new Bundle()).putShort("BUNDLE_DETAIL_PROGRAM_TYPEID", (short) 11);
                bundle.putString("BUNDLE_DETAIL_PROGRAM_RESID", DramaDetailFragment.this.programId);
                Context context = DramaDetailFragment.this.getActivity();
                Intent intent;
                (intent = new Intent(context, PlayTimeListActivity.class)).putExtras(bundle);
                context.startActivity(intent);
            }

        }
    }
}
