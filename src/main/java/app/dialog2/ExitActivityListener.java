/*
 * Confirm listener for app.dialog3.ConfirmDialog that finishes the stored activity when the user
 * confirms. onConfirm always returns false.
 */
package app.dialog2;

import base.BaseActivity;

import app.dialog3.ConfirmDialog;

import com.seldeno.app.activity.RemoteActivity;

public final class ExitActivityListener implements ConfirmDialog.ConfirmListener {

    public final BaseActivity activity;

    /**
     * The parameter type is RemoteActivity, but the field keeps it as a BaseActivity.
     */
    public ExitActivityListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onConfirm(ConfirmDialog dlg) {

        activity.finish();
        return false;
    }
}
