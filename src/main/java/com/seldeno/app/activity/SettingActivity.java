/*
 * Settings screen that shows the app version name, a vibration level chooser and a feedback entry.
 * The chosen level is saved as its ordinal in Prefs and also assigned to IrUtil.instance, and the
 * label shows the level's string resource. Long-pressing the version shows
 * AboutLongClickListener's toast. Long-pressing the version tips replaces the version text with a
 * fixed timestamp formatted by SimpleDateFormat.
 */
package com.seldeno.app.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.seldeno.app.MyApp;
import com.seldeno.app.model.control.VibrateSetting;
import com.seldeno.app.utils.IrUtil;
import com.seldeno.app.utils.Prefs;
import com.zte.remotecontroller.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.popup.ListPopupFragment;
import app.popup.PopupItem;

import badge.Badge;

public class SettingActivity extends BaseActivity {
    public LinearLayout vibrateLayout;
    public TextView vibrateLevelText;
    public static final int DEFAULT_INDEX = 0;
    public TextView versionText;
    public TextView versionTipsText;
    public LinearLayout feedbackLayout;

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        this.vibrateLayout = findViewById(R.id.ll_set_vibrate);
        this.vibrateLevelText = findViewById(R.id.tv_vibrate_level);

        // 检测更新
        LinearLayout updateLayout = findViewById(R.id.ll_check_update);
        this.versionText = findViewById(R.id.tv_version);
        this.versionTipsText = findViewById(R.id.tv_version_tips);
        this.feedbackLayout = findViewById(R.id.ll_help_feedback);

        // If the package lookup fails, versionName stays null and the stack trace is printed.
        String versionName = null;
        try {
            versionName = MyApp.instance.getPackageManager().getPackageInfo(
                    MyApp.instance.getPackageName(), 0
            ).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.versionText.setText(versionName);
        this.versionText.setOnLongClickListener(new AboutLongClickListener());
        this.versionTipsText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                // The pattern is formatted in the device's default time zone and locale.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                versionText.setText(format.format(Long.valueOf(1716797225662L)));
                return false;
            }
        });
        // 震动设置
        vibrateLevelText.setText(VibrateSetting.getVibrateLevel().resId);
        vibrateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ListPopupFragment popupFragment;
                // The current level's ordinal is passed as curselect so the popup can mark it.
                int ordinal = VibrateSetting.getVibrateLevel().ordinal();
                VibrateSetting.VibrateLevel[] values = VibrateSetting.VibrateLevel.values();
                List<VibrateSetting.VibrateLevel> levels = Arrays.asList(values);

                ArrayList<PopupItem> choices = new ArrayList<>();
                int index = 0;
                // Items are added in enum order with index 0, 1, 2 and so on, so each item's index
                // equals the level's ordinal and the selected position maps back through
                // values()[position].
                for (VibrateSetting.VibrateLevel level : levels) {
                    choices.add(new PopupItem(index, new Badge(level.resId, 3)));
                    index++;
                }
                Bundle args = new Bundle();
                args.putInt("ititle", R.string.dlg_title_vibrate);
                args.putInt("index", DEFAULT_INDEX);
                args.putInt("curselect", ordinal);
                args.putParcelableArrayList("choices", choices);

                popupFragment = new ListPopupFragment();
                popupFragment.setArguments(args);

                popupFragment.itemSelectListener = new ListPopupFragment.ItemSelectListener() {
                    @Override
                    public final void onItemSelected(ListPopupFragment fragment, int position) {
                        VibrateSetting.VibrateLevel values[] = VibrateSetting.VibrateLevel.values();
                        // position indexes values() in the same order the choices were built, so
                        // picking the first row selects the first level.
                        VibrateSetting.VibrateLevel value = values[position];
                        // The ordinal is saved under "SettingControl-setVibrate" and the level is
                        // also set on IrUtil.instance.irSetting, so both hold the new choice.
                        Prefs.INSTANCE.saveInt("SettingControl-setVibrate", value.ordinal());
                        IrUtil.instance.irSetting = value;
                        vibrateLevelText.setText(value.resId);
                    }
                };

                popupFragment.show(getSupportFragmentManager(),
                        "BaseListDlgFragment-Virbrate");
            }
        });
    }

    @Override
    public final void initListener() {
        // Feedback clicks go to FeedbackClickListener, which hands the view's context to
        // Logger.openFeedback.
        this.feedbackLayout.setOnClickListener(new FeedbackClickListener());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.title_settings));
    }
}
