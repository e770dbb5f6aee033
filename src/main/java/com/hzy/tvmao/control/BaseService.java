/*
 * Holds the request machinery the services share. A RequestTask wraps one call, runs it either
 * inline or on AsyncTask's thread pool, and gives the ApiResponse to its RequestCallback unless it
 * was cancelled. ControlTask reroutes execute into runControl and stamps its task key in call, so
 * call is where a response is made. The static mTasks list is shared by every service and guarded
 * by its own lock.
 */
package com.hzy.tvmao.control;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.hzy.tvmao.control.caller.CallerHolder;
import com.hzy.tvmao.control.caller.CallerInfo;
import com.hzy.tvmao.control.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Base of the SDK services. A request is a RequestTask: execute() runs it on the calling thread,
 * start() on a background thread with the response handed to the callback on the main thread.
 * Started tasks stay in mTasks until they finish, so TaskManager can cancel them.
 */
public class BaseService {
    /**
     * Every access locks the list itself, because start adds from the caller's thread and removal
     * happens on the main thread.
     */
    protected static final List<RequestTask> mTasks = new ArrayList<>();

    public String getCallerInfo(CallerInfo callerInfo) {
        return callerInfo == null ? null : callerInfo.getClassName();
    }

    public interface RequestCallback {
        void onResponse(ApiResponse response);
    }

    public abstract static class RequestTask {
        public final String uuid = UUID.randomUUID().toString();
        public final long timestamp = System.currentTimeMillis();
        public final String caller;
        final RequestCallback listener;
        private volatile boolean cancelled;

        public RequestTask(RequestCallback listener) {
            this.listener = listener;
            // The caller's class name is recorded only for a listener that is a CallerHolder; for
            // any other listener it stays null.
            caller = listener instanceof CallerHolder ? CallerInfo.from(listener).getClassName() : null;
        }

        public abstract ApiResponse call();

        public boolean matchesCaller(String callerInfo) {
            // A null argument never matches, not even a task whose caller is null.
            return callerInfo != null && callerInfo.equals(caller);
        }

        public void cancel(boolean mayInterrupt) {
            // Only raises the flag: a call already running goes on to the end, and deliver then
            // drops its response.
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        /** Runs the request now, on this thread, and hands its response to the callback. */
        public ApiResponse execute() {
            // The response is returned even when deliver suppressed it because of a cancel or a
            // missing listener.
            ApiResponse response = call();
            deliver(response);
            return response;
        }

        public void start() {
            synchronized (mTasks) {
                // Registered before the work is queued, so the task can be found and cancelled
                // while it runs.
                mTasks.add(this);
            }
            final Handler main = new Handler(Looper.getMainLooper());
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final ApiResponse response = call();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Removed on the main thread just before delivery, so a task in the
                            // list has not yet reached its callback.
                            synchronized (mTasks) {
                                mTasks.remove(RequestTask.this);
                            }
                            deliver(response);
                        }
                    });
                }
            });
        }

        void deliver(ApiResponse response) {
            // Checked on the delivering thread, so a cancel made before this point drops the
            // response.
            if (!cancelled && listener != null) {
                listener.onResponse(response);
            }
        }
    }

    /**
     * A request of a service. Subclasses do the work in execute() (tasks built with a task key) or
     * in runControl(); the task key is set on the response.
     */
    public abstract static class ControlTask extends RequestTask {
        final String taskKey;

        public ControlTask(RequestCallback callback) {
            this(callback, null);
        }

        public ControlTask(RequestCallback callback, String taskKey) {
            super(callback);
            this.taskKey = taskKey;
        }

        @Override
        public ApiResponse execute() {
            // Unlike the base execute, this one does not deliver; the response reaches a callback
            // only through start or through whoever calls it.
            return runControl();
        }

        public ApiResponse runControl() {
            return null;
        }

        @Override
        public ApiResponse call() {
            // Both subclass styles end here: overriding execute, as PlayingProgramApi does, or
            // overriding runControl. Either way the task key is set on the response, and a null
            // response stays null.
            ApiResponse response = execute();
            if (response != null) {
                response.setTaskKey(taskKey);
            }
            return response;
        }
    }
}
