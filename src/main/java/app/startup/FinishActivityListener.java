/*
 * Closes the main activity when the confirm dialog is cancelled, using the activity captured at
 * construction.
 */
package app.startup;

import com.seldeno.app.MainActivity;

import app.dialog3.ConfirmDialog;

public final class FinishActivityListener implements ConfirmDialog.CancelListener {
    public final MainActivity activity;

    public FinishActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        activity.finish();
    }
}
