/*
 * Shows the help text for photographing a remote as one padded TextView that fills the screen,
 * with the help title set on the activity.
 */
package com.seldeno.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import base.BaseActivity;

import com.zte.remotecontroller.R;

/**
 * How to photograph a remote so that it is recognised.
 */
public class MatchHelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Converts 16 dp to whole pixels for the current screen, so a density of 2.0 gives 32 px
        // of padding on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.match_help_text);
        setContentView(text);
        setTitle(R.string.match_help);
    }
}
