/*
 * One main-thread tick of a TimerUtil: calls tickListener, then counts remainingCount down.
 */
package com.seldeno.app.utils;

public final class PostTickRunnable implements Runnable {
    public final TimerTaskRunner runner;

    public PostTickRunnable(TimerTaskRunner timerTaskRunner) {
        this.runner = timerTaskRunner;
    }

    @Override
    public final void run() {
        TimerUtil timerUtil = runner.timerUtil;
        if (null != timerUtil.tickListener) {
            timerUtil.tickListener.onPostUI(timerUtil);
        }

        // The post-decrement means a count of 2 stops on the third tick, after the listener has
        // run.
        if (timerUtil.remainingCount-- <= 0) {
            timerUtil.stop();
        }
    }
}
