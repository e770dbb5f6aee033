/*
 * Takes the RemoteKey produced by the replace task and returns its rkid to the caller of
 * TestReplaceBrokenKeyActivity. It then finishes that activity.
 */
package com.seldeno.app.activity.badkey;

import android.content.Intent;

import com.seldeno.app.model.entity.RemoteKey;

import app.util.callback.PostUiCallback;

public final class ReplaceKeyResultCallback implements PostUiCallback {
    public final ReplaceKeyDataCallback dataCallback;

    public ReplaceKeyResultCallback(ReplaceKeyDataCallback paramReplaceKeyDataCallback) {
        this.dataCallback = paramReplaceKeyDataCallback;
    }

    @Override
    public final void onPostUI(Object replaceKey) {
        RemoteKey replaceKeyCast = (RemoteKey) replaceKey;
        Intent intent = new Intent();
        intent.putExtra("rkid", replaceKeyCast.rkid);
        // -1 is Activity.RESULT_OK, so the caller sees success with the new rkid in the "rkid"
        // extra.
        this.dataCallback.clickListener.activity.setResult(-1, intent);
        this.dataCallback.clickListener.activity.finish();
    }
}
