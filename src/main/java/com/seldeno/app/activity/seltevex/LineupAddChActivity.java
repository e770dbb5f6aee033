/*
 * Collects a channel number and a channel for a new lineup entry and returns them with RESULT_OK
 * as the "choosen channel" extra plus an "auto increase" flag. The channel comes either from
 * LineUpEditChooseChActivity, opened with request code 2 and read back in onActivityResult, or
 * from the name typed into nameView. Each change to the number is checked against the caller's
 * "channel num list". A number already present shows a duplicate hint plus two checkboxes, repeat
 * and auto-increase, which the two listener classes set to opposite states. refreshConfirmState
 * runs after each of these changes and enables confirm only when the entry is complete and any
 * duplicate is resolved.
 */
package com.seldeno.app.activity.seltevex;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.seldeno.app.data.api.LineupData;
import com.zte.remotecontroller.R;

import base.BaseActivity;

import java.util.ArrayList;

/**
 * @desc 添加频道
 * 添加了重复过滤功能
 */
public class LineupAddChActivity extends BaseActivity {

    public EditText numberInput;
    public TextView repeatHintView;
    public TextView nameView;
    public CheckBox repeatCheckBox;
    public CheckBox autoIncreaseCheckBox;
    public Button confirmButton;
    public CheckBox hdCheckBox;

    /**
     * Number and name lists from the caller, read as parallel lists: the name at an index labels
     * the auto-increase option for the number at that index.
     */
    public ArrayList channelNums;
    public ArrayList channelNames;

    /**
     * Null until the chooser returns a channel; if it is still null, confirm builds a channel from
     * the typed name instead.
     */
    public LineupData.Chnnum selectedChannel;
    public final AutoIncreaseListener autoIncreaseListener = new AutoIncreaseListener();
    public final RepeatCheckListener repeatListener = new RepeatCheckListener();

    public static final class ChannelChoice {

        public final LineupData.Chnnum channel;
        public final boolean autoIncrease;

        public ChannelChoice(final LineupData.Chnnum channel, final boolean autoIncrease) {
            this.channel = channel;
            this.autoIncrease = autoIncrease;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_channel_new);
    }

    @Override
    public final void loadData() {}

    @Override
    public final void initViews() {

        setTitle(R.string.title_add_channel);

        this.channelNums = getIntent().getIntegerArrayListExtra("channel num list");
        this.channelNames = getIntent().getStringArrayListExtra("channel name list");

        numberInput = findViewById(R.id.et_input_channel_number);
        nameView = findViewById(R.id.et_choose_or_input_channel);
        repeatHintView = findViewById(R.id.tv_repeat_channel_hint);
        repeatCheckBox = findViewById(R.id.cb_repeat_channel);
        autoIncreaseCheckBox = findViewById(R.id.cb_auto_increase);
        hdCheckBox = findViewById(R.id.cb_hd);
        confirmButton = findViewById(R.id.btn_confirm);

        // Sets the confirm button from the fields' starting contents before any listener is
        // attached.
        refreshConfirmState();
    }

    @Override
    public final void bindListeners() {

        // 自动增加的选择监听
        autoIncreaseCheckBox.setOnCheckedChangeListener(autoIncreaseListener);
        // 重复的时候选择监听
        repeatCheckBox.setOnCheckedChangeListener(repeatListener);
        // 确认按钮
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is only enabled while the number field is non-empty.
                int num = Integer.parseInt(numberInput.getText().toString());
                final Intent intent = new Intent();
                // 前边的选择了就不为null，没有经过选择的为文本
                if (selectedChannel == null) {
                    selectedChannel = new LineupData.Chnnum();
                    selectedChannel.name = nameView.getText().toString();
                }

                // 当前频道是否高清
                selectedChannel.hd = (short) (hdCheckBox.isChecked() ? 1 : 0);
                selectedChannel.num = num;

                intent.putExtra("choosen channel", selectedChannel);
                intent.putExtra("auto increase", autoIncreaseCheckBox.isChecked());

                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // 重复选项变化时刷新确认按钮的状态
        repeatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshConfirmState();
            }
        });

        // 点击选择或搜索频道
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(LineupAddChActivity.this, LineUpEditChooseChActivity.class), 2);
            }
        });

        // 频道号
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field leaves the hint and boxes as they were; only the confirm
                // state is refreshed.
                if (!TextUtils.isEmpty(s)) {
                    int inputChnNum = Integer.parseInt(s.toString());
                    int indexOfChannel = -1;
                    // 频道存在判断
                    if (channelNums.contains(Integer.valueOf(inputChnNum))) {
                        indexOfChannel = -1;
                        repeatHintView.setText(String.format(getString(R.string.add_channel_already_has), s));

                        // 找到第一个不小于输入号码的频道位置
                        for (int i = 0; i < channelNums.size(); i++) {
                            int curr = ((Integer) channelNums.get(i)).intValue();
                            if (curr >= inputChnNum) {
                                indexOfChannel = i;
                                break;
                            }
                        }

                        repeatHintView.setVisibility(View.VISIBLE);
                        repeatCheckBox.setVisibility(View.VISIBLE);

                    } else {
                        repeatHintView.setVisibility(View.GONE);
                        repeatCheckBox.setVisibility(View.GONE);
                    }

                    // 后续再增加的频道
                    if (-1 != indexOfChannel) {
                        autoIncreaseCheckBox.setVisibility(View.VISIBLE);
                        autoIncreaseCheckBox.setText(
                                String.format(getString(R.string.add_channel_auto_increase), channelNames.get(indexOfChannel)));
                    } else {
                        autoIncreaseCheckBox.setVisibility(View.GONE);
                    }
                }
                refreshConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    public final void refreshConfirmState() {
        // Example: a duplicated number 5 with a chosen name and neither box checked gives false,
        // while checking either box, or entering a number not in the list, gives true. A hint
        // still visible after the number is cleared has no effect, because the empty number
        // already gives false.
        boolean canAdd = !numberInput.getText().toString().isEmpty() &&
                (selectedChannel != null || !nameView.getText().toString().isEmpty()) && // 有输入，选择
                (repeatHintView.getVisibility() != View.VISIBLE || // 无重复
                        autoIncreaseCheckBox.isChecked() || repeatCheckBox.isChecked()); // 重复是允许的两个选择

        confirmButton.setEnabled(canAdd);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && 2 == requestCode) {
            // 频道信息
            selectedChannel = (LineupData.Chnnum) data.getSerializableExtra("channelInfo");
            nameView.setText(selectedChannel.name);

            hdCheckBox.setVisibility(View.VISIBLE);
            // An hd of 0 leaves the box in its earlier state rather than clearing it.
            if (selectedChannel.hd == 1) { // 选中的话
                hdCheckBox.setChecked(true);
            }

            refreshConfirmState();
        }
    }

    // 自动增加的选择监听
    private final class AutoIncreaseListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 不触发对方的选择事件
            repeatCheckBox.setOnCheckedChangeListener(null);
            // 两个选择不能存在相同的状态！！
            if (isChecked == repeatCheckBox.isChecked()) {
                // The other box's listener is detached first so this setChecked doesn't call back
                // into it. After this handler the two boxes are in opposite states; for example,
                // checking auto-increase unchecks repeat, and unchecking it checks repeat.
                repeatCheckBox.setChecked(!isChecked);
            }
            // 继续恢复监听
            repeatCheckBox.setOnCheckedChangeListener(repeatListener);
            refreshConfirmState();
        }
    }

    // 有重复但是选择了另外一个频道
    private final class RepeatCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 不触发对方的选择事件
            autoIncreaseCheckBox.setOnCheckedChangeListener(null);
            // 两个选择不能存在相同的状态！！
            if (isChecked == autoIncreaseCheckBox.isChecked()) {
                // Mirror of AutoIncreaseListener: a repeat change flips auto-increase to the
                // opposite state without triggering autoIncreaseListener.
                autoIncreaseCheckBox.setChecked(!isChecked);
            }
            // 继续恢复监听
            autoIncreaseCheckBox.setOnCheckedChangeListener(autoIncreaseListener);
            refreshConfirmState();
        }
    }
}
