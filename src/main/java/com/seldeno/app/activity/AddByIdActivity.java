package com.seldeno.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;
import com.seldeno.app.view.ClearEditText;
import com.seldeno.app.view.MyListView;
import com.zte.remotecontroller.R;

/**
 * Screen for adding by id. Clicks on the search button and on the tips text both go to onClick
 * below.
 */
public class AddByIdActivity extends BaseActivity implements View.OnClickListener {
    public TextView searchButton;
    public TextView tipsText;

    // 界面初始化
    @Override
    public final void initViews() {
        ClearEditText et = (ClearEditText) findViewById(R.id.et);
        searchButton = (TextView) findViewById(R.id.btn_search);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        MyListView lv = (MyListView) findViewById(R.id.lv);
    }

    @Override
    public final void initListeners() {
        // Both views must already be bound by initViews, or these calls throw
        // NullPointerException.
        searchButton.setOnClickListener(this);
        tipsText.setOnClickListener(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_by_id);
        setTitle(R.string.title_add_by_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

}
