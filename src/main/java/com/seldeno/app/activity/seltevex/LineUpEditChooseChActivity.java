/*
 * Lets the user pick one channel from the current remote's lineup and returns it to the caller
 * with RESULT_OK as the "channelInfo" extra. The lineup is fetched for the device in
 * AppState.saveTask.remote, sorted and kept in allChannels. Each change of the type radio group or
 * of the search text rebuilds the shown list from allChannels by running onCheckedChanged, which
 * applies the type filter first and the name search second. A row tap records the selection in the
 * adapter and enables the confirm button, and any non-empty refilter clears that selection again.
 */
package com.seldeno.app.activity.seltevex;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.control.LineupControl;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.view.MyListView;
import com.zte.remotecontroller.R;

import app.channels.ChooseChannelAdapter;
import app.util.callback.PostUiCallback;
import base.BaseActivity;
import state.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineUpEditChooseChActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    public EditText searchEdit;
    public MyListView channelList;
    public RadioGroup typeGroup;
    public Button confirmButton;

    /**
     * Stays null until the lineup load returns a result; onCheckedChanged does nothing before
     * then.
     */
    public List<LineupData.Chnnum> allChannels; // 所有的频道
    public final ChooseChannelAdapter adapter = new ChooseChannelAdapter();

    @Override
    public final void loadData() {
        RemoteEntity settings = AppState.saveTask.remote;
        LineupControl.loadLineup(this, settings.deviceId, new PostUiCallback<LineupData>() {
            @Override
            public void onPostUI(LineupData result) {
                if (result != null) {
                    // A null result leaves allChannels null, so filtering and search do nothing.
                    allChannels = result.list;
                    Collections.sort(allChannels, new ChannelNumComparator());
                    adapter.replaceAll(allChannels);
                }
            }
        });
    }

    @Override
    public final void initViews() {
        setTitle(R.string.title_choose_channel);
        searchEdit = findViewById(R.id.et_search_channel);
        channelList = findViewById(R.id.lv_channels);
        typeGroup = findViewById(R.id.ll_channel_type);
        confirmButton = findViewById(R.id.btn_confirm);
        // adapter init
        channelList.setAdapter(adapter);
    }

    @Override
    public final void bindListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // refresh
                onCheckedChanged(typeGroup, typeGroup.getCheckedRadioButtonId());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchEdit.clearFocus();
                // The row id, not the position, is stored as the selection; confirm later reads
                // the adapter item at that value.
                adapter.checkedPosition = (int) id;
                adapter.notifyDataSetChanged();
                confirmButton.setEnabled(adapter.checkedPosition != -1);
            }
        });
        typeGroup.setOnCheckedChangeListener(this);
        // 确认选择之后
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                final LineupData.Chnnum item = (LineupData.Chnnum) adapter.getItem((int) adapter.checkedPosition);
                // The HD flag is taken from the radio group at confirm time: 1 when the HD radio
                // is checked and 0 for any other type, overwriting whatever the item carried.
                item.hd = (short) (typeGroup.getCheckedRadioButtonId() == R.id.rb_channel_gaoqing ? 1 : 0);
                intent.putExtra("channelInfo", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int type;
        List<LineupData.Chnnum> tempChannels;
        if (allChannels == null) {
            return;
        }
        // Pay and the four region types build new lists, while HD and all reuse allChannels
        // itself. An unknown radio id gives type -1, which keeps only items whose type is -1.
        switch (checkedId) {
            case R.id.rb_channel_fufei:
                tempChannels = new ArrayList<LineupData.Chnnum>();
                for (final LineupData.Chnnum item : allChannels) {
                    if (item.fee == 1) {
                        tempChannels.add(item);
                    }
                }
                break;
            // 1.高清频道则和所有频道一样
            case R.id.rb_channel_gaoqing:
            // 2.全部频道：展示所有的频道信息
            case R.id.rb_channel_all:
                tempChannels = allChannels;
                break;
            default:
                if (checkedId == R.id.rb_channel_yangshi) {
                    type = 1; // 央视
                } else if (checkedId == R.id.rb_channel_weishi) {
                    type = 2; // 卫视
                } else if (checkedId == R.id.rb_channel_difang) {
                    type = 3; // 地方
                } else if (checkedId == R.id.rb_channel_shuzi) {
                    type = 4; // 数字频道
                } else {// 取不出来
                    type = -1;
                }
                tempChannels = new ArrayList<LineupData.Chnnum>();
                for (final LineupData.Chnnum item : allChannels) {
                    if (item.type == type) {
                        tempChannels.add(item);
                    }
                }
                break;
        }

        // 增加一个关键字模糊搜索过滤--在上面过滤类型之后
        if(!searchEdit.getText().toString().isEmpty()) {
            List<LineupData.Chnnum> searchChannels = new ArrayList<LineupData.Chnnum>();
            for (final LineupData.Chnnum item : tempChannels) {
                if(item.name.contains(searchEdit.getText().toString())) {
                    searchChannels.add(item);
                }
            }
            tempChannels = searchChannels;
        }

        // An empty result leaves the previous list and its selection on screen. A non-empty one
        // replaces the list and resets the selection to -1, which disables confirm.
        if (tempChannels.size() != 0) {
            adapter.replaceAll(tempChannels);
            adapter.checkedPosition = -1;
            adapter.notifyDataSetChanged();
            confirmButton.setEnabled(adapter.checkedPosition != (long) -1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_channel);
    }
}
