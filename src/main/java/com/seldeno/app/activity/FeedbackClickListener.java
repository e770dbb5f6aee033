/*
 * Click handler that passes the clicked view's context to Logger.openFeedback.
 */
package com.seldeno.app.activity;

import android.view.View;

import util.Logger;

public final class FeedbackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Logger.openFeedback(v.getContext());
    }
}
