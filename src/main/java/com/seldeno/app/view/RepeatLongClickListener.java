/*
 * Each long click starts a new thread running a fresh RepeatRunnable on the stored LongTextView.
 * It returns true so that the long click counts as consumed.
 */
package com.seldeno.app.view;

import android.view.View;

public final class RepeatLongClickListener implements View.OnLongClickListener {
    public final LongTextView view;

    public RepeatLongClickListener(final LongTextView view){
        this.view = view;
    }

    @Override
    public final boolean onLongClick(final View view) {
        new Thread(this.view.new RepeatRunnable()).start();
        return true;
    }
}
