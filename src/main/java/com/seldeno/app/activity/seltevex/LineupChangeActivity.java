/*
 * The remote is loaded by the "did" extra (-1 when absent), and only once it arrives are its
 * current lineup and the lineup list for its area and spid requested through the callback classes.
 * Clicks on the HD and pay boxes only raise a change flag. interceptBackPressed then picks one
 * path in order: a newly checked lineup is fetched and stored; otherwise changed flags refetch the
 * current lineup; otherwise a prefer-HD change only registers a refresh event.
 */
package com.seldeno.app.activity.seltevex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.MyApp;
import com.seldeno.app.data.LineupList;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.control.LineupControl;
import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.control.ChannelNumberSaveTask;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.EventManager;
import com.seldeno.app.utils.Prefs;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import util.ToastUtil;
import base.BaseActivity;
import state.AppState;
import app.stills.LineupDataCallback;
import app.stills.LineupListCallback;
import app.stills.LineupSaveTask;
import app.util.callback.PostUiCallback;

/**
 * Changes the lineup, the HD and pay type flags, and the prefer-HD setting for one remote. Lineup
 * and type changes are saved when the user goes back.
 */
public class LineupChangeActivity extends BaseActivity {

    /**
     * Child-count threshold: a lineup switch is only tried once the radio group holds at least one
     * button.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Null until loadRemote returns; interceptBackPressed checks it before reading the stored
     * lineup id.
     */
    public RemoteEntity settings;

    public int deviceId;

    public RadioGroup lineupGroup;
    public RadioButton defaultLineupButton;
    public CheckBox hdCheckBox
            , payCheckBox
            , preferHdCheckBox;

    /** 是否有lineup有过改变，有的话在退出的时候做保存 */
    public boolean lineupTypeChanged = false;
    /**
     * Set on any click of the prefer-HD box, even one that restores the first value.
     */
    public boolean preferHdChanged = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lineup_setting);

        setTitle(MyApp.instance.getResources().getString(R.string.text_lineupset_change));
    }

    @Override
    public final void initViews() {
        deviceId = getIntent().getIntExtra("did", -1);

        lineupGroup = findViewById(R.id.lineup_setting_lineups);
        defaultLineupButton = findViewById(R.id.lineup_setting_defaultLineup);
        hdCheckBox = findViewById(R.id.lineup_type_hd);
        payCheckBox = findViewById(R.id.lineup_type_pay);
        preferHdCheckBox = findViewById(R.id.lineup_type_prefer_hd);

        // 同时存在高清频道的话，优先展示
        preferHdCheckBox.setChecked(Prefs.INSTANCE.prefs.getBoolean(
                "KEY_LINEUPSETTING_PREFER_HD", true));
    }

    @Override
    public final void loadData() {
        RemoteControl.loadRemote(this, deviceId, new PostUiCallback<RemoteEntity>() {
            @Override
            public void onPostUI(RemoteEntity result) {
                settings = result;
                if (!TextUtils.isEmpty(settings.name)) { // 设置默认
                    defaultLineupButton.setText(settings.name);
                }
                LineupControl.loadLineup(LineupChangeActivity.this, deviceId, new LineupDataCallback(LineupChangeActivity.this));
                // Area and spid come from the loaded remote, so both lineup requests wait for this
                // callback.
                KookongSDK.getLineUpsList(settings.channelNumber.areaId, settings.channelNumber.spid, new LineupListCallback(LineupChangeActivity.this));
            }
        });
    }

    @Override
    public final void bindListeners() {
        hdCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any click counts as a change, so checking and then unchecking the box still
                // triggers a refetch on back.
                lineupTypeChanged = true;
            }
        });
        payCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lineupTypeChanged = true;
            }
        });
        preferHdCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferHdChanged = true;
                // Prefer-HD is persisted right away; going back only requests a refresh for it.
                Prefs.INSTANCE.saveBoolean("KEY_LINEUPSETTING_PREFER_HD", preferHdCheckBox.isChecked());
            }
        });
    }

    @Override
    public final boolean interceptBackPressed() {
        // 选择变化则直接修改并跳转
        int lineupId = lineupGroup.getCheckedRadioButtonId();
        // The checked button's view id is compared with the stored lineup id and then passed as
        // the lineup id, so the buttons are expected to use lineup ids as their view ids. The
        // default button, which shows the remote's name, never triggers a switch.
        if (settings != null && lineupGroup.getChildCount() > INITIAL_VALUE &&
                lineupId != settings.channelNumber.lineupId && // 与已有的不同
                lineupId != R.id.lineup_setting_defaultLineup) {

            KookongSDK.getLineupData(lineupId, settings.remoteId, new IRequestResult() {
                @Override
                public void onSuccess(String msg, Object result) {
                    LineupData data = (LineupData) result;
                    // 设置新的lineup id值
                    View selectedView = lineupGroup.findViewById(lineupId);
                    // Only a button tagged with a Lineup updates the stored lineup id, on both the
                    // loaded settings and the open remote, and saves it in the background; the
                    // refetch below runs either way.
                    if (selectedView.getTag() instanceof LineupList.Lineup) {
                        LineupList.Lineup selectedLineup = (LineupList.Lineup) selectedView.getTag();
                        // 数据库操作
                        settings.channelNumber.lineupId = selectedLineup.lid;
                        // The guide reloads its wall for the open remote's lineup: this box's.
                        AppState.saveTask.remote.channelNumber.lineupId = selectedLineup.lid;
                        KKTask.executeInBackground(new ChannelNumberSaveTask(settings.channelNumber));
                    }
                    // 是否高清抓取，是否为付费网络
                    final boolean hd = hdCheckBox.isChecked();
                    final boolean payLineup = payCheckBox.isChecked();
                    // 抓新的lineup 文件，这种不用判断频道是否改变，本身就换了
                    EventManager.addListener(EventManager.EventType.REFRESH_SELTEVEX);
                    KKTask<Object> task = new KKTask<>(LineupChangeActivity.this);
                    // Passes the freshly fetched lineup data with the current HD and pay flags;
                    // the flag-only path below passes null instead.
                    task.producer = new LineupSaveTask(LineupChangeActivity.this, hd, payLineup, data);
                    task.consumer = new LineupListCallback(LineupChangeActivity.this);
                    task.startTask();
                }

                @Override
                public void onFail(Integer key, String msg) {
                    // On failure nothing is saved, and the screen shows a toast and closes.
                    ToastUtil.show(Toast.LENGTH_SHORT, MyApp.instance.getResources().getString(R.string.text_lineupset_change_fail));
                    finish();
                }
            });

            // True reports the back press as handled here while the request runs.
            return true;
        }

        // 设置已经发过变化了
        if (lineupTypeChanged) {
            // 抓取lineup定义文件
            final boolean hd = hdCheckBox.isChecked();
            final boolean payLineup  = payCheckBox.isChecked();
            EventManager.addListener(EventManager.EventType.REFRESH_SELTEVEX);
            // 抓取数据--无需数据回传
            KKTask<Object> task = new KKTask<>(LineupChangeActivity.this);
            // Null data here, unlike the switch path, which passes the fetched lineup.
            task.producer = new LineupSaveTask(LineupChangeActivity.this, hd, payLineup, null);
            task.consumer = new LineupListCallback(LineupChangeActivity.this);
            task.startTask();

            return true;
        }
        // Prefer-HD was already saved on click, so only the refresh event is registered, and
        // returning false lets the back press proceed normally.
        if (preferHdChanged) {
            EventManager.addListener(EventManager.EventType.REFRESH_SELTEVEX);
        }
        // 返回
        return false;
    }
}
