/*
 * Cancel listener for app.dialog3.ConfirmDialog that finishes the activity passed to the
 * constructor, so cancelling the dialog closes that screen.
 */
package app.dialog2;

import base.BaseActivity;

import app.dialog3.ConfirmDialog;

import com.seldeno.app.activity.RemoteActivity;

public final class FinishActivityCallback implements ConfirmDialog.CancelListener {

    public final BaseActivity activity ;

    public FinishActivityCallback(RemoteActivity activity) {
        this.activity = activity ;
    }

    @Override
    public final void onCancel() {
        activity.finish();
    }
}
