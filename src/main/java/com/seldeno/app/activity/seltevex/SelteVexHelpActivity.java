/*
 * Help screen that sets its layout and title and passes itself to Logger.openHelp when the connect
 * button is tapped; it loads no data.
 */
package com.seldeno.app.activity.seltevex;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.seldeno.app.MyApp;
import com.zte.remotecontroller.R;

import base.BaseActivity;

import util.Logger;

public class SelteVexHelpActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public View connectButton;

    @Override
    public final void initViews() {

        connectButton = findViewById(R.id.four_connect);

        Resources resources = MyApp.instance.getResources();

        this.setTitle(resources.getString(R.string.content_text_help));
    }

    @Override
    public final void bindListeners() {

        connectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Logger.openHelp(SelteVexHelpActivity.this);
            }
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_seltevex_help);
    }

    /**
     * Nothing is fetched; the screen shows only what its layout holds.
     */
    @Override
    public final void loadData() {
    }

}
