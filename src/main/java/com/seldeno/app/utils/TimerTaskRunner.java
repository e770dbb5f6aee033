/*
 * Runs on the Timer's own thread and only posts a PostTickRunnable to the TimerUtil's main-looper
 * handler, so tick work happens on the UI thread.
 */
package com.seldeno.app.utils;

import java.util.TimerTask;

public final class TimerTaskRunner extends TimerTask {

    public final TimerUtil timerUtil;


    public TimerTaskRunner(TimerUtil timerUtil) {
        this.timerUtil = timerUtil;
    }


    @Override
    public final void run() {
        timerUtil.mainHandler.post(new PostTickRunnable(this));
    }
}
