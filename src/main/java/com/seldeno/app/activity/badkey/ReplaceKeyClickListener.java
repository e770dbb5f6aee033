/*
 * Handles the "yes, the device responded" button by loading the IR data for the candidate remote
 * at the activity's currentIndex. It passes that data to ReplaceKeyDataCallback so the broken key
 * can be replaced.
 */
package com.seldeno.app.activity.badkey;

import android.view.View;

import com.zte.remotecontroller.R;

import util.ToastUtil;

public final class ReplaceKeyClickListener implements View.OnClickListener {
    public final TestReplaceBrokenKeyActivity activity;

    public ReplaceKeyClickListener(TestReplaceBrokenKeyActivity paramTestReplaceBrokenKeyActivity) {
        this.activity = paramTestReplaceBrokenKeyActivity;
    }

    @Override
    public final void onClick(View view) {
        int currentIndex = this.activity.currentIndex;
        this.activity.getKeyCount();
        // getKeyCount is 0 until the remote id list has loaded, so before then, or with an index
        // past the end, only a toast is shown.
        if (this.activity.getKeyCount() > this.activity.currentIndex) {
            this.activity.loadIrData(this.activity.currentIndex, new ReplaceKeyDataCallback(this));
            return;
        }
        ToastUtil.show(R.string.no_code_to_replace);
    }
}
