/*
 * Share screen for one remote that reads the rid (default 0) and name extras. It shows the id as
 * text and fills two tip texts from string resources through Logger.format. The first tip uses the
 * name, and the second uses the id and the name.
 */
package com.seldeno.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import com.zte.remotecontroller.R;

import util.Logger;

public class ShareRemoteActivity extends BaseActivity {
    public TextView shareTipsText;
    public String remoteName;
    public TextView remoteIdText;
    public TextView remoteIdTipsText;
    public int remoteId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_remote);
        setTitle(R.string.title_share_remote);

        this.remoteId = getIntent().getIntExtra("rid", 0);
        getIntent().getIntExtra("dtype", 0);
        this.remoteName = getIntent().getStringExtra("name");

        this.remoteIdTipsText = findViewById(R.id.tv_remote_id_tips);
        this.remoteIdText = findViewById(R.id.tv_remote_id);

        this.shareTipsText = findViewById(R.id.share_to_tips);

        ImageView iconShot = findViewById(R.id.iv_share_tips);

        TextView shareButton = findViewById(R.id.btn_shot_to_share);

        // Concatenating with "" turns the int into text, so setText is not given an int that it
        // would treat as a resource id.
        this.remoteIdText.setText("" + this.remoteId);

        String remoteIdTips = Logger.format(getResources(),
                R.string.remote_id_tips,
                remoteName);
        String shareTips = Logger.format(getResources(),
                R.string.share_remote_tips_how_to,
                remoteId,
                remoteName);
        this.remoteIdTipsText.setText(remoteIdTips);
        this.shareTipsText.setText(shareTips);
    }
}
