/*
 * Runs a producer on a shared cached thread pool and hands its value to a consumer on the main
 * thread. startTask submits the work, and the worker posts the value as message 101 to a
 * main-looper Handler. onPostUI then calls the consumer and release. producer must be set before
 * startTask. When a lifecycle owner is given, ON_DESTROY removes pending messages and releases the
 * task, so the consumer is skipped after destruction.
 */
package com.seldeno.app.utils.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.callback.PostUiCallback;
import app.util.callback.ValueProvider;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class KKTask<T> implements ValueProvider<T>, PostUiCallback<T>, LifecycleObserver
{
    public static final ExecutorService EXECUTOR;
    public ValueProvider<T> producer;
    public PostUiCallback<T> consumer;
    public Handler handler;
    /**
     * Held weakly so that a queued or running task does not keep its owner alive.
     */
    public WeakReference<Lifecycle> lifecycleOwner;

    public KKTask(final LifecycleOwner lifecycleOwner) {
        this.handler = new Handler(Looper.getMainLooper()) {
            public final void handleMessage(final Message message) {
                if (message.what == 101) {
                    KKTask.this.onPostUI((T) message.obj);
                }
            }
        };
        if (lifecycleOwner != null) {
            this.lifecycleOwner = new WeakReference<Lifecycle>(lifecycleOwner.getLifecycle());
        }
    }

    /**
     * These static helpers need no task instance; postToMainThread creates a fresh main-looper
     * Handler on every call.
     */
    public static void executeInBackground(final Runnable runnable) {
        KKTask.EXECUTOR.execute(runnable);
    }

    public static void postToMainThread(final Runnable runnable) {
        final Handler handler;
        handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    @Override
    public final T get() {
        return this.producer.get();
    }

    @Override
    public final void onPostUI(T obj) {
        if (this.consumer != null) {
            this.consumer.onPostUI(obj);
        }
        release();
    }

    public final void release() {
        // Nulling the handler is what stops the worker from posting once the task is released.
        this.handler = null;
        this.producer = null;
        this.consumer = null;
        if (this.lifecycleOwner != null && this.lifecycleOwner.get() != null) {
            this.lifecycleOwner.get().removeObserver(this);
        }
        this.lifecycleOwner = null;
    }

    public final void startTask() {
        if (this.lifecycleOwner != null && this.lifecycleOwner.get() != null) {
            this.lifecycleOwner.get().addObserver(this);
        }
        KKTask.EXECUTOR.execute(new Runnable() {
            public final void run() {
                final Message message = new Message();
                message.what = 101;
                // The producer runs here, off the main thread, so it must not touch views.
                message.obj = KKTask.this.get();
                // the task may have been released while the value was produced
                final Handler handler = KKTask.this.handler;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (this.handler != null) {
            this.handler.removeMessages(101);
        }
        release();
    }

    static {
        EXECUTOR = Executors.newCachedThreadPool();
    }
}
