/*
 * Observes the candidate count for the test tips, and as a post-UI callback receives the saved
 * remote and hands over to that remote's screen.
 */
package base;

import android.app.Activity;

import androidx.fragment.app.IntentPair;
import androidx.lifecycle.Observer;

import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.dialog.remote.TestTipsFragment;
import com.seldeno.app.model.entity.RemoteEntity;

import app.util.callback.PostUiCallback;

/**
 * For RemoteActivity's new mode: gives the test tips the number of candidate remotes, and once a
 * candidate is saved opens the saved remote and closes with RESULT_OK.
 */
public final class RemoteResultHandler implements Observer<Integer>, PostUiCallback<RemoteEntity> {
    public final RemoteActivity activity;

    public RemoteResultHandler(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer count) {
        TestTipsFragment tips = activity.testTipsFragment;
        // Stored before updateState, so the redraw uses the new count.
        tips.pageCount = count;
        // Redraws the current state, which depends on the count.
        tips.updateState(tips.state, true);
    }

    @Override
    public final void onPostUI(RemoteEntity remote) {
        IntentPair pair = RemoteActivity.newDidIntent(activity, remote.deviceId, remote.deviceType, false);
        activity.startActivity(pair.intent);
        // The result is set before finish, so the caller receives RESULT_OK. The new screen was
        // started first, so the closing screen hands over to it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
