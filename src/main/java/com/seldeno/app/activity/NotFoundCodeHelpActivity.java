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
        // Detects the emitter by asking the IR service whether one is present. Any exception,
        // including one from a null service, counts as no emitter and shows the sorry view.
        try {
            ConsumerIrManager cir = (ConsumerIrManager) getSystemService(
                    Context.CONSUMER_IR_SERVICE);
            hasEmitter = cir.hasIrEmitter();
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
