/*
 * Handles a finished remote creation. It casts the result to RemoteEntity, starts RemoteActivity
 * for that device using the context and intent from newDidIntent, then sets RESULT_OK on the
 * calling activity and finishes it.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import base.BaseActivity;

import androidx.fragment.app.IntentPair;

import app.util.callback.PostUiCallback;

import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.model.entity.RemoteEntity;

public final class ShareSuccessListener implements PostUiCallback {

    public final BaseActivity callback;

    public ShareSuccessListener(BaseActivity callback) {
        this.callback = callback;
    }

    @Override
    public final void onPostUI(Object o) {

        // Any result that is not a RemoteEntity throws ClassCastException here.
        RemoteEntity re = (RemoteEntity) o;

        IntentPair didIntent;
        didIntent = RemoteActivity.newDidIntent(callback, re.deviceId, re.deviceType, false);
        ((Context) didIntent.context).startActivity((Intent) didIntent.intent);
        // The result is set before finish() so that the activity that started this one receives
        // RESULT_OK.
        callback.setResult(Activity.RESULT_OK);
        callback.finish();
    }
}
