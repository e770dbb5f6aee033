/*
 * Receives the result of a calendar write permission request started by CalendarReminderControl.
 * On grant it runs RetryAddReminderTask in a KKTask and passes addReminder's boolean to the stored
 * callback. On denial it shows the missing-permission dialog. The stored context is used both as a
 * LifecycleOwner and as a BaseActivity, so it must be both.
 */
package com.seldeno.app.model.control;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import app.util.callback.PostUiCallback;

import com.seldeno.app.utils.PermissionHelper;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import base.BaseActivity;
import permission.PermissionRequester;
import app.data.ChannelGroup;

public final class PermissionCallback implements PermissionRequester.PermissionListener {
    public final CalendarReminderControl control;
    public final Context context;
    public final ChannelGroup.ProgramData2 program;
    public final PostUiCallback resultCallback;

    @Override
    public void onPermissionGranted() {
        // The task is bound to the context's lifecycle, so the cast requires the context to be a
        // LifecycleOwner.
        KKTask<Object> task = new KKTask<>((LifecycleOwner) context);
        task.producer = new RetryAddReminderTask(this);
        task.consumer = resultCallback;
        task.startTask();
    }

    @Override
    public void onPermissionDenied() {
        // Denial produces no callback result; the caller's callback is never invoked on this path.
        new PermissionHelper().showLackPermissionDialog((BaseActivity) context,
                R.string.lack_calendar_permisstion);
    }

    public PermissionCallback(final CalendarReminderControl control, final Context context,
                              final ChannelGroup.ProgramData2 program, final PostUiCallback resultCallback) {
        this.control = control;
        this.context = context;
        this.program = program;
        this.resultCallback = resultCallback;
    }
}
