/*
 * Receives the IR data for the confirmed candidate remote and starts a KeyReplaceTask for the key
 * being replaced. The task's result goes to ReplaceKeyResultCallback, which ends the activity.
 */
package com.seldeno.app.activity.badkey;

import android.text.TextUtils;

import com.seldeno.app.data.IrData;
import com.seldeno.app.model.control.KeyReplaceTask;
import com.seldeno.app.utils.task.KKTask;

import util.ToastUtil;

import java.util.ArrayList;
import java.util.Objects;

public final class ReplaceKeyDataCallback implements TestReplaceBrokenKeyActivity.IrDataCallback {

    public final ReplaceKeyClickListener clickListener;

    public ReplaceKeyDataCallback(ReplaceKeyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onIrDataReceived(IrData irData) {
        // Only the first key of the returned data is used, since the data is requested for a
        // single function key.
        if ((irData.keys != null) && (irData.keys.size() > 0)) {
            IrData.IrKey irKey = irData.keys.get(0);
            // A key with no fkey cannot be used for replacement, so a toast is shown and no task
            // starts.
            if (TextUtils.isEmpty(irKey.fkey)) {
                ToastUtil.show(0, "fkey is empty");
                return;
            }
            TestReplaceBrokenKeyActivity activity = clickListener.activity;
            int remoteKeyId = activity.remoteKeyId;
            // remoteKeyId comes from the activity's "rkid" extra and is -1 when that extra was
            // missing.
            KeyReplaceTask _task = new KeyReplaceTask(remoteKeyId, new ReplaceKeyRequest(irData, irKey));
            KKTask task = new KKTask(activity);
            task.producer = _task;
            // The consumer receives the task's result, which ReplaceKeyResultCallback casts to
            // RemoteKey.
            task.consumer = new ReplaceKeyResultCallback(this);
            task.startTask();
            return;
        }

        Objects.toString(irData.keys);
        ArrayList keys = irData.keys;
        if (keys != null) {
            keys.size();
        }
    }
}
