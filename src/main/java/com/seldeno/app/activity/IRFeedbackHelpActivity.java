/*
 * A help screen that offers a feedback link and shows a notice when the device has no IR emitter.
 * initData queries MyApp's consumer IR service and reveals sorryView when the service is null or
 * reports no emitter. It uses sorryView, so it relies on initView having found the views first.
 * Tapping the feedback view opens help through Logger.openHelp.
 */
package com.seldeno.app.activity;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.view.View;

import com.seldeno.app.MyApp;
import com.zte.remotecontroller.R;

import util.Logger;

import base.BaseActivity;

/**
 * 排除中心页面
 */
public class IRFeedbackHelpActivity extends BaseActivity {
    public View feedbackConnectView, sorryView;

    @Override
    public final void initData() {
        Bundle bundle = getIntent().getExtras();

        ConsumerIrManager cir = (ConsumerIrManager) MyApp.instance.getSystemService(Context.CONSUMER_IR_SERVICE);
        if (!(cir != null && cir.hasIrEmitter())) {
            sorryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initView() {
        feedbackConnectView = findViewById(R.id.feed_back_connect);
        sorryView = findViewById(R.id.sorryview);
        setTitle(getResources().getString(R.string.content_text_help));
    }

    @Override
    public final void initListener() {
        feedbackConnectView.setOnClickListener(v -> {
            Logger.openHelp(IRFeedbackHelpActivity.this);
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_feedback);

    }
}
