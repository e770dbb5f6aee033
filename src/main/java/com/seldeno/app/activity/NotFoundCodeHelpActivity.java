package com.seldeno.app.activity;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.view.View;

import com.zte.remotecontroller.R;

import util.Logger;

import base.BaseActivity;

/**
 * @描述 排除中心页面
 */
public class NotFoundCodeHelpActivity extends BaseActivity {
    public View helpConnectView, sorryView;

    @Override
    public final void initData() {
        boolean hasEmitter;
        // Detects the emitter by actually sending a short burst: a 37900 Hz carrier with one 100
        // µs on and 100 µs off pair. Any exception, including one from a null service, counts as
        // no emitter and shows the sorry view.
        try {
            ConsumerIrManager cir = (ConsumerIrManager) getSystemService(
                    Context.CONSUMER_IR_SERVICE);
            cir.transmit(37900, new int[]{100, 100});
            hasEmitter = true;
        } catch (Exception e) {
            hasEmitter = false;
        }
        if (!hasEmitter) {
            sorryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initView() {
        helpConnectView = findViewById(R.id.help_connect);
        sorryView = findViewById(R.id.sorryview);
        setTitle(R.string.content_text_help);
    }

    @Override
    public final void initListener() {
        helpConnectView.setOnClickListener(v -> {
            Logger.openHelp(NotFoundCodeHelpActivity.this);
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_not_found_code);
    }
}
