/*
 * Opens the remote control screen for the device of the currently saved remote when the view is
 * clicked. The launch intent is built from that remote's device id and device type.
 */
package app.seltevex;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.IntentPair;

import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.model.entity.RemoteEntity;

import state.AppState;

public final class RemoteOpenClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        // Requires AppState.saveTask.remote to be set; a null remote makes the click do nothing.
        RemoteEntity remoteEntity = AppState.saveTask.remote;
        if (remoteEntity == null) {
            return;
        }
        // The returned pair carries both a context and an intent, and the activity is started from
        // the pair's own context.
        IntentPair launch = RemoteActivity.newDidIntent(context, remoteEntity.deviceId, remoteEntity.deviceType, true);
        ((Context) launch.context).startActivity((Intent) launch.intent);
    }
}
