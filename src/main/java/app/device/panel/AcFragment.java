/*
 * Drives an air-conditioner remote screen whose whole state lives in acManager, which stays null
 * until onBindRemote supplies it. A key press goes through onKeyEvent, which steps the manager's
 * state via AcCommandDispatcher when mode is 0, and then through onKeyClicked, which puts the
 * manager's pattern into the key before the inherited send. refreshState redraws the status views,
 * enables panel buttons by what the manager allows, starts or stops the countdown timer and can
 * save the state under a per-device preference key. getKeyGroupName reads that key back, and the
 * button panel holder is built lazily in onBindViews and shared through pagerAdapter.
 */
package app.device.panel;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.hzy.tvmao.BaseACManager;
import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.seldeno.app.model.control.AcStateText;
import com.seldeno.app.model.entity.RemoteData;
import com.seldeno.app.model.entity.RemoteKey;
import com.seldeno.app.uikit.PanelController;
import com.seldeno.app.utils.Prefs;
import com.seldeno.app.utils.TimerUtil;
import com.seldeno.app.view.panel.KKRectButton;
import com.zte.remotecontroller.R;

import ac.command.AcCommandDispatcher;
import app.acmode.AcModeEditDialog;
import app.alvobex.AcControlAdapter;
import app.alvobex.ButtonPanelAdapter;
import app.alvobex.PanelCloseListener;
import app.alvobex.TimingClickListener;
import app.alvobex.TimingSwitchListener;
import app.remote.RemoteControlFragment;
import app.util.callback.PostUiCallback;

import com.seldeno.app.uikit.RemoteKey2;
import com.seldeno.app.uikit.ViewBinder;

import java.util.Arrays;
import java.util.List;

import com.seldeno.app.uikit.StyleAttrs;

public class AcFragment extends RemoteControlFragment {

    /**
     * Shown instead of statePanel whenever the manager's power state is non-zero.
     */
    public ImageView powerOffImage;
    public ViewPager2 viewPager;
    /**
     * Single adapter for the pager; its buttonAdapter.holder is created once in onBindViews and
     * read by refreshState to enable or disable buttons.
     */
    public final AcControlAdapter pagerAdapter = new AcControlAdapter();

    public ConstraintLayout statePanel;
    public TextView tempText, tempSuffixText, modeText, windSpeedText, windDirectText;
    public TextView tempSuffixTipText;
    public ImageView windSpeedIcon, windDirectIcon, modeIcon, sleepIcon, timingIcon, windAutoIcon;
    public TextView timingText, windAutoText;

    /**
     * Null until onBindRemote. refreshState returns early and key handling skips the manager while
     * it is null, but the timer tick and the menu click read it without a check, so they rely on a
     * bound manager.
     */
    public KKACManagerV2 acManager;

    /**
     * Indexed by wind speed modulo 4, so speed 0 shows ac_screen_speed4 and speed 5 wraps to index
     * 1, ac_screen_speed1.
     */
    public final List<Integer> windSpeedIcons = Arrays.asList(R.drawable.ac_screen_speed4, R.drawable.ac_screen_speed1,
            R.drawable.ac_screen_speed2, R.drawable.ac_screen_speed3);
    /**
     * Indexed by up-down direction modulo 4 the same way; at direction 0 refreshState hides this
     * icon and shows the auto-sweep views instead.
     */
    public final List<Integer> windDirectIcons = Arrays.asList(R.drawable.ac_screen_swing4, R.drawable.ac_screen_swing1,
            R.drawable.ac_screen_swing2, R.drawable.ac_screen_swing3);
    /**
     * Set to 0 in the static initializer at the end of the class.
     */
    public static final int INITIAL_PAGE;

    /**
     * Loaded from string arrays in onRootViewCreated and indexed modulo their own length, which
     * need not match the icon lists' length of 4.
     */
    public List<String> windSpeedNames;
    public List<String> windDirectNames;

    /**
     * True while the pager sits on position 1; kept in step by the page-change callback.
     */
    public boolean isSecondPage;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_ac;
    }

    @Override
    public final void onRootViewCreated(View root) {
        // refreshState takes these lists' sizes, and it only reaches that code once modeText,
        // looked up below, is non-null, so the lists are always loaded by then.
        this.windDirectNames =
                Arrays.asList(getResources().getStringArray(R.array.ac_wind_direct_list));
        this.windSpeedNames =
                Arrays.asList(getResources().getStringArray(R.array.ac_wind_speed_list));
        this.powerOffImage = root.findViewById(R.id.iv_power_off_img);

        this.statePanel = root.findViewById(R.id.cl_state_panel);
        this.tempText = root.findViewById(R.id.tv_state_temp);
        this.timingIcon = root.findViewById(R.id.iv_state_timing_icon);
        this.timingText = root.findViewById(R.id.tv_state_timing_text);
        this.sleepIcon = root.findViewById(R.id.iv_state_sleep_mode);
        this.tempSuffixText = root.findViewById(R.id.tv_state_temp_suffix);
        TextView stateAnchor = root.findViewById(R.id.tv_state_anchor);
        this.modeIcon = root.findViewById(R.id.iv_state_mode);
        this.modeText = root.findViewById(R.id.tv_state_mode);
        LinearLayout stateWindSpeed = root.findViewById(R.id.ll_state_wind_speed);
        this.windSpeedIcon = root.findViewById(R.id.iv_state_wind_speed);
        this.windSpeedText = root.findViewById(R.id.tv_state_wind_speed);
        LinearLayout stateWindDirect = root.findViewById(R.id.ll_state_wind_direct);
        this.windDirectIcon = root.findViewById(R.id.iv_state_wind_direct);
        this.windDirectText = root.findViewById(R.id.tv_state_wind_direct);

        LinearLayout stateWindAuto = root.findViewById(R.id.ll_state_wind_auto);
        this.windAutoIcon = root.findViewById(R.id.iv_state_wind_auto);
        this.windAutoText = root.findViewById(R.id.tv_state_wind_auto);

        this.viewPager = root.findViewById(R.id.vg2);
        this.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        ViewGroup dotGroup = root.findViewById(R.id.ll_dots);
        tempSuffixTipText = root.findViewById(R.id.tv_ac_mode_tips_2);
        // Hidden until the pager selects position 1.
        tempSuffixTipText.setVisibility(View.INVISIBLE);

        this.viewPager.setAdapter(this.pagerAdapter);

        // Any position other than 1 hides the tip. The menu is rebuilt only when getActivity() is not null.
        final ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                isSecondPage = position == 1;
                tempSuffixTipText.setVisibility(isSecondPage ? View.VISIBLE : View.INVISIBLE);
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        };
        this.viewPager.registerOnPageChangeCallback(callback);
    }

    @Override
    public final String getKeyGroupName() {
        if (!this.isRepairMode()) {
            String keyName = Prefs.INSTANCE.prefs.getString("KEY_AC_MODEL_STATE_" + this.getDevice().deviceId, "");
            return keyName;
        } else {
            return "";
        }
    }

    @Override
    public final void onBindViews(
            View root,
            PanelController<RemoteKey, RemoteData> controller) {
        ViewGroup container = root.findViewById(R.id.vg2);
        AcControlAdapter adapter = pagerAdapter;
        LayoutInflater inflater = getLayoutInflater();

        ButtonPanelAdapter buttonAdapter = adapter.buttonAdapter;
        if (buttonAdapter.holder == null) {
            View buttonView = inflater.inflate(R.layout.adapter_ac_spec_mode_main, container, false);
            buttonAdapter.holder = new ButtonPanelAdapter.ButtonPanelHolder(buttonView);
            View.OnClickListener closeListener = new PanelCloseListener(this);
            buttonAdapter.holder.extPadLayout.setOnClickListener(closeListener);
        }

        // Runs on every call, including when the holder was reused, so the controller binds the
        // same panel's children again.
        controller.bindChildren(adapter.buttonAdapter.holder.rootView, new StyleAttrs());
    }

    @Override
    public final void onContentReady(FragmentActivity activity) {
        this.refreshState(false);
    }

    @Override
    public final void onViewReady() {
    }

    @Override
    public final void onBindRemote(KKACManagerV2 manager) {
        acManager = manager;
        pagerAdapter.refreshData(manager, this);
        this.refreshState(false);
    }

    @Override
    public final boolean onKeyEvent(ViewBinder vb, String key, RemoteKey2 remoteKey2) {
        // Casts to RemoteKey, so a RemoteKey2 that is not a RemoteKey throws ClassCastException.
        // Always returns false. A panel press first moves the AC state by the key's name.
        if (mode == 0 && acManager != null) {
            AcCommandDispatcher.dispatchCommand(key, acManager);
        }
        onKeyClicked(vb, key, (RemoteKey) remoteKey2);
        return false;
    }

    @Override
    public final void onKeyClicked(ViewBinder vb, String key, RemoteKey remoteKey) {
        // An AC key sends the whole state, so its pattern is taken from acManager.
        if (remoteKey != null && acManager != null) {
            remoteKey.pulse = acManager.getACIRPattern();
        }
        // pulse was set on this same RemoteKey object just above, so the inherited handler
        // receives the key carrying the current pattern. refreshState(true) then redraws and saves
        // the new state.
        super.onKeyClicked(vb, key, remoteKey);
        this.refreshState(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.menu_item_ac_add_mode);
        if (item != null) {
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    int id = (getDevice() != null) ? getDevice().deviceId : -1;
                    KKACManagerV2 manager = acManager;
                    Resources res = getResources();
                    int requestCode = AcModeEditDialog.REQUEST_CODE_EDIT;
                    Bundle bundle = new Bundle();
                    bundle.putInt("did", id);
                    bundle.putString("acstate_desc", AcStateText.describeState(manager, res));
                    bundle.putString("acstate", manager.getACStateV2InString());
                    AcModeEditDialog dialog = new AcModeEditDialog();
                    dialog.setArguments(bundle);
                    dialog.show(getChildFragmentManager(), "saveAcMode");
                    // Returning false leaves the click unconsumed, so Android's normal menu
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    /**
     * Created in the constructor; refreshState starts it when the manager reports a timer set and
     * stops it otherwise.
     */
    public final TimerUtil timer;

    public AcFragment() {
        TimerUtil util = new TimerUtil(this);
        // Shows the remaining time of the AC timer as hh:mm:ss
        util.tickListener = new PostUiCallback<TimerUtil>() {
            @Override
            public final void onPostUI(TimerUtil timer) {
                // Seconds left until the manager's timer end. For example 3725 gives seconds 5,
                // hours 1 and minutes (125 - 5) / 60 = 2, shown as 01:02:05.
                long time = (acManager.getTimeingEndTime() - System.currentTimeMillis()) / 1000;
                acManager.getDisplayTime();
                int seconds = (int) ((time) % 60);
                int hours = (int) ((time) / 3600);
                int minutes = (int) (((time % 3600) - seconds) / 60);
                timingText.setText(formatTwoDigits(hours) + ":" + formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds));
            }
        };
        // First tick without delay, then one every second, since SECOND_IN_MILLIS is 1000.
        util.delayMs = 0;
        util.periodMs = DateUtils.SECOND_IN_MILLIS;
        timer = util;
    }

    /**
     * Pads values below 10 with a leading zero: 7 gives "07", while 12 stays "12".
     */
    private String formatTwoDigits(int value) {
        return (value < 10 ? "0" : "") + value;
    }

    /**
     * Works in three guarded parts: status views are redrawn only once modeText has been looked
     * up, buttons are updated only once the panel holder and its power button exist, and state is
     * saved only when save is true and a device is set. Returns at once while no manager is bound.
     */
    public final void refreshState(boolean save) {
        BaseACManager manager = acManager;
        if (manager == null) {
            return;
        }
        if (modeText != null) {
            int modelType = manager.getCurModelType();
            // Mode codes 0 to 4 each set a text and an icon; any other code leaves the previous
            // mode display as it was.
            switch (modelType) {
                case 0 /*Cool*/: {
                    modeText.setText(R.string.ac_state_model_cool);
                    modeIcon.setImageResource(R.drawable.ac_model_cold);
                    break;
                }
                case 1 /*Heat*/: {
                    modeText.setText(R.string.ac_state_model_heat);
                    modeIcon.setImageResource(R.drawable.ac_model_hot);
                    break;
                }
                case 2 /*Auto*/: {
                    modeText.setText(R.string.ac_state_auto);
                    modeIcon.setImageResource(R.drawable.ac_model_auto);
                    break;
                }
                case 3 /*Fan*/: {
                    modeText.setText(R.string.ac_state_model_fan);
                    modeIcon.setImageResource(R.drawable.ac_model_wind);
                    break;
                }
                case 4 /*Dry*/: {
                    modeText.setText(R.string.ac_state_model_dry);
                    modeIcon.setImageResource(R.drawable.ac_model_wet);
                    break;
                }
            }
            // A power state of 0 is treated as on: the state panel shows and the power-off image
            // leaves the layout. Any other value does the reverse, and the panel turns INVISIBLE,
            // so it keeps its space.
            boolean power = acManager.getPowerState() == 0;
            statePanel.setVisibility(acManager.getPowerState() == 0 ? View.VISIBLE : View.INVISIBLE);
            powerOffImage.setVisibility(acManager.getPowerState() == 0 ? View.GONE : View.VISIBLE);
            windAutoText.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
            windDirectText.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
            windSpeedText.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
            tempText.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
            tempSuffixText.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
            modeText.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
            windSpeedIcon.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
            windDirectText.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
            windAutoIcon.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
            modeIcon.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
            sleepIcon.setVisibility(power ? View.VISIBLE : View.INVISIBLE);
            tempText.setText("" + acManager.getCurTemp());
            // Java's % keeps the sign, so a negative speed gives a negative index and the icon is
            // left unchanged; speed 6 gives 6 % 4 = 2.
            int index = acManager.getCurWindSpeed() % this.windSpeedIcons.size();
            if (index >= 0) {
                windSpeedIcon.setImageResource(windSpeedIcons.get(index));
            }
            // A negative index shows empty text rather than throwing.
            int speedIndex = acManager.getCurWindSpeed() % windSpeedNames.size();
            windSpeedText.setText(speedIndex < 0 ? "" : windSpeedNames.get(speedIndex));
            index = acManager.getCurUDDirect() % this.windDirectIcons.size();
            if (index >= 0) {
                windDirectIcon.setImageResource(windDirectIcons.get(index));
            }
            int directIndex = acManager.getCurUDDirect() % windDirectNames.size();
            windDirectText.setText(directIndex >= 0 ? windDirectNames.get(directIndex) : "");
            // Up-down direction 0 is shown as auto sweep: the direction views hide, the auto icon
            // shows and the sweep-on text is used. These lines run after the power-based
            // visibility above, so they decide the final visibility of these views.
            windDirectIcon.setVisibility(acManager.getCurUDDirect() == 0 ? View.INVISIBLE : View.VISIBLE);
            windDirectText.setVisibility(acManager.getCurUDDirect() == 0 ? View.INVISIBLE : View.VISIBLE);
            windAutoIcon.setVisibility(acManager.getCurUDDirect() == 0 ? View.VISIBLE : View.INVISIBLE);
            windAutoText.setText(acManager.getCurUDDirect() == 0 ? R.string.ac_commands_sweep_wind_on : R.string.ac_commands_sweep_wind_off);
            timingIcon.setVisibility(acManager.isTimingBeenSet() ? View.VISIBLE : View.INVISIBLE);
            timingText.setVisibility(acManager.isTimingBeenSet() ? View.VISIBLE : View.INVISIBLE);
            // Also overrides the power-based visibility: the sleep icon shows only when
            // getExpandKeyState(22) is above 0.
            sleepIcon.setVisibility(acManager.getExpandKeyState(22) > 0 ? View.VISIBLE : View.INVISIBLE);
            boolean isTimingBeenSet = acManager.isTimingBeenSet();
            TimerUtil T = timer;
            // A running timer has a non-null timerTask; starting only when none is running keeps
            // repeated refreshes from restarting the countdown.
            boolean isStarted = T.timerTask != null;
            if (isTimingBeenSet) {
                if (!isStarted) T.start();
            } else {
                T.stop();
            }
        }

        KKACManagerV2 acManager2 = acManager;
        ButtonPanelAdapter buttonAdapter = pagerAdapter.buttonAdapter;
        // The holder exists only after onBindViews, so before that the whole button part is
        // skipped.
        if (buttonAdapter != null && buttonAdapter.holder != null && buttonAdapter.holder.powerButton != null) {
            buttonAdapter.holder.powerButton.setEnabled(true);
            buttonAdapter.holder.modeButton.setEnabled(true);
            buttonAdapter.holder.sleepButton.setEnabled(acManager2.isExpandCanUse(22));

            // Label and listener both follow whether a timer is set: the cancel label with
            // TimingSwitchListener when set, otherwise the set label with TimingClickListener.
            // Each refresh replaces the previous listener.
            int tid =
                    (acManager2.isTimingBeenSet() ? R.string.ac_commands_timeing_cancel : R.string.ac_commands_timeing);
            KKRectButton btn = buttonAdapter.holder.timingButton;
            btn.iconView.setVisibility(View.VISIBLE);
            btn.labelView.setVisibility(View.VISIBLE);
            btn.labelView.setText(tid);
            btn.iconView.setImageResource(R.drawable.remote2_time);
            btn.binder.disallowReset = true;
            btn.setOnClickListener((acManager2.isTimingBeenSet() ? new TimingSwitchListener(acManager2, this) : new TimingClickListener(acManager2, this)));

            buttonAdapter.holder.timingButton.setEnabled(acManager2.isTimeingCanUse());
            // Swing is enabled only for the full up-down direction type; the direction button is
            // disabled only for the swing-only type.
            buttonAdapter.holder.windSwingButton.setEnabled(acManager2.getCurUDDirectType() == ACStateV2.UDWindDirectType.UDDIRECT_FULL);
            buttonAdapter.holder.windDirectButton.setEnabled(acManager2.getCurUDDirectType() != ACStateV2.UDWindDirectType.UDDIRECT_ONLY_SWING);
            buttonAdapter.holder.windSpeedButton.setEnabled(acManager2.isWindSpeedCanControl());
            buttonAdapter.holder.tempAddButton.setEnabled(acManager2.isTempCanControl());
            buttonAdapter.holder.tempMinusButton.setEnabled(acManager2.isTempCanControl());
        }

        // Uses the same KEY_AC_MODEL_STATE_ + deviceId key that getKeyGroupName reads, so the
        // saved string is what it returns later.
        if (save && this.getDevice() != null) {
            String stateString = acManager.getACStateV2InString();
            String key = "KEY_AC_MODEL_STATE_" + this.getDevice().deviceId;
            Prefs.INSTANCE.saveString(key, stateString);
        }
    }

    static {
        INITIAL_PAGE = 0;
    }
}
