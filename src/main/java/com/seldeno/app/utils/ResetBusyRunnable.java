/*
 * Posted by IrUtil.sendIr 100 ms after marking the activity busy, to clear that state again. The
 * activity must implement StateListener.
 */
package com.seldeno.app.utils;

import android.app.Activity;

import app.callback.StateListener;

public final class ResetBusyRunnable implements Runnable {


    public final Activity activity;

    public ResetBusyRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((StateListener)activity).onStateChanged(false);
    }
}
