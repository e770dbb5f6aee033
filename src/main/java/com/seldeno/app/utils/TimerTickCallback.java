/*
 * Tick listener that runs target.execute() on each tick. The argument must be a TimerUtil, or the
 * cast throws.
 */
package com.seldeno.app.utils;

import app.util.callback.PostUiCallback;

public final class TimerTickCallback implements PostUiCallback {
    public final ActionTask target;

    public TimerTickCallback(ActionTask target) {
        this.target = target;
    }

    @Override
    public final void onPostUI(Object callback) {
        TimerUtil timerUtil = (TimerUtil) callback;
        this.target.execute();
    }
}
