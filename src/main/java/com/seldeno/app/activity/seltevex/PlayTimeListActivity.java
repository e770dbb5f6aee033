/*
 * Shows when a program airs. loadData reads the program type and id from the extras, refreshes the
 * calendar reminder cache in the background and asks KookongSDK for the air times. The result is
 * parsed into a ChannelGroup and flattened into adapter items, with a date header before each new
 * date when the adapter has titles. The adapter shares playTimeController, whose
 * PermissionRequester receives the permission results forwarded by onRequestPermissionsResult.
 */
package com.seldeno.app.activity.seltevex;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.MyApp;
import com.seldeno.app.data.PlayingTimeData;
import com.seldeno.app.model.control.CalendarReminderControl;
import com.seldeno.app.utils.DateUtil;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import app.channels.PlayTimeListAdapter;

import base.BaseActivity;

import util.ToastUtil;

import permission.PermissionRequester;

import app.data.ChannelGroup;
import app.data.ProgramParser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PlayTimeListActivity extends BaseActivity {

    public ListView listView;
    public ViewSwitcher switcher;
    /**
     * Day names from weeks_name_list, passed to each adapter that a search result creates.
     */
    public String[] weekNames; //星期名称
    public short programType;
    public String programId;

    public final CalendarReminderControl playTimeController = new CalendarReminderControl();
    /**
     * Attached to playTimeController in initViews, so the controller and this activity share one
     * requester, which receives the results forwarded below.
     */
    public final PermissionRequester permissionHelper = new PermissionRequester(this, 3456);


    @Override public final void initViews() {

        playTimeController.permissionHelper = permissionHelper;

        listView = this.findViewById(R.id.cn_playtime_ls_list);
        switcher = this.findViewById(R.id.cn_playtime_emptyview);

        // The switcher is shown in place of the list while the list has no adapter or no items.
        listView.setEmptyView(switcher);

        Resources resources = MyApp.instance.getResources();

        this.setTitle(resources.getString(R.string.content_text_playtime));


        // With two children and ViewAnimator's wrap-around, next, then previous, then one more
        // previous if child 1 is showing leaves child 0 displayed whatever was showing before.
        ViewAnimator v = switcher;
        v.showNext();
        v.showPrevious();
        if (v.getDisplayedChild() == 1) {
            v.showPrevious();
        }
    }

    @Override public final void bindListeners() {
    }

    @Override
    public final void loadData() {

        Bundle bundle = getIntent().getExtras();

        programType = bundle.getShort("BUNDLE_DETAIL_PROGRAM_TYPEID");
        programId = bundle.getString("BUNDLE_DETAIL_PROGRAM_RESID");
        weekNames = getResources().getStringArray(R.array.weeks_name_list);

        // The reminder cache refresh runs on its own; nothing here waits for it before searching.
        KKTask.executeInBackground(new Runnable() {
            @Override
            public void run() {
                CalendarReminderControl.refreshReminderCache();
            }
        });

        KookongSDK.searchProgram(programId, programType
                , new IRequestResult() {
                    @Override
                    public void onSuccess(String rid, Object result) {
                        PlayingTimeData data = (PlayingTimeData) result;
                        PlayTimeListAdapter pa = new PlayTimeListAdapter(
                            weekNames, PlayTimeListActivity.this, playTimeController);

                        ChannelGroup group = new ChannelGroup();
                        ProgramParser.parse(data.tvs, group, true);

                        ArrayList<ChannelGroup.ProgramData2> list = group.programs;
                        ArrayList<PlayTimeListAdapter.ProgramItem> items = new ArrayList<>();
                        pa.items = items;
                        // With a null program list the adapter stays empty and the empty-view
                        // switcher is shown.
                        if (list != null) {
                            //按日期分组，每组前插入日期标题
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String lastDate = "";
                            String dayLabel = "";
                            for (ChannelGroup.ProgramData2 program : list) {
                                // Header rows carry a null program and are added only when the
                                // adapter has titles. lastDate starts empty, so the first dated
                                // program always opens a group: two programs on one date and one
                                // on the next give header, program, program, header, program.
                                if (pa.titles != null && !lastDate.equals(program.date)) {
                                    lastDate = program.date;
                                    try {
                                        // A date that fails to parse is shown as its raw string.
                                        dayLabel = DateUtil.formatRelativeDay(format.parse(lastDate));
                                    } catch (ParseException e) {
                                        dayLabel = lastDate;
                                    }
                                    items.add(new PlayTimeListAdapter.ProgramItem(null, dayLabel));
                                }
                                // Each program row also carries its group's label, which stays
                                // empty when no headers are made.
                                items.add(new PlayTimeListAdapter.ProgramItem(program, dayLabel));
                            }
                            pa.notifyDataSetChanged();
                        }
                        listView.setAdapter(pa);
                    }

                    @Override
                    public void onFail(Integer code, String result) {
                        // A failure with an empty message stays silent, and the list keeps its
                        // empty view.
                        if(!TextUtils.isEmpty(result)) {
                            ToastUtil.show(0, result);
                        }
                    }
                });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_playtime_list);
    }

    @Override public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handleResult(requestCode, permissions, grantResults);
    }
}
