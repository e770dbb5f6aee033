/*
 * Runs a callback on the main thread after delayMs, and again every periodMs when that is
 * positive. It ends when remainingCount runs out, stop is called, or the observed lifecycle
 * reaches ON_DESTROY. Each start uses a new Timer and TimerTaskRunner, whose ticks are posted to
 * mainHandler as PostTickRunnable. Set the fields before start.
 */
package com.seldeno.app.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.callback.PostUiCallback;

import java.lang.ref.WeakReference;
import java.util.Timer;

public class TimerUtil implements LifecycleObserver {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the timer does not keep the lifecycle object reachable.
     */
    public WeakReference<Lifecycle> lifecycleOwner;
    public TimerTaskRunner timerTask;
    public long delayMs = 0, periodMs = 0;
    public int remainingCount = Integer.MAX_VALUE;
    public PostUiCallback<TimerUtil> tickListener;

    public TimerUtil(LifecycleOwner lifecycleOwner) {
        if (null != lifecycleOwner) {
            this.lifecycleOwner = new WeakReference<Lifecycle>(lifecycleOwner.getLifecycle());
        }
    }

    public final void stop() {
        if (this.lifecycleOwner != null && this.lifecycleOwner.get() != null) {
            this.lifecycleOwner.get().removeObserver(this);
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = null;
    }

    public final void start() {
        if (this.lifecycleOwner != null && this.lifecycleOwner.get() != null) {
            this.lifecycleOwner.get().addObserver(this);
        }
        Timer timer = new Timer();
        timerTask = new TimerTaskRunner(this);
        // A periodMs of 0 or less schedules a single run after delayMs.
        if (periodMs > 0) {
            timer.schedule(timerTask, delayMs, periodMs);
        } else {
            timer.schedule(timerTask, delayMs);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        stop();
        this.tickListener = null;
    }
}
