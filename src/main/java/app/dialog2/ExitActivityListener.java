package app.dialog2;

import app.base.BaseActivity;

import app.dialog3.ContentConfirmDialog;

import com.seldeno.app.activity.RemoteActivity;

public final class ExitActivityListener implements ContentConfirmDialog.ConfirmListener {

    public final BaseActivity activity;

    /**
     * Only a RemoteActivity is accepted, but it is stored as a BaseActivity.
     */
    public ExitActivityListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onConfirm(ContentConfirmDialog dlg) {

        // Confirming finishes the host activity.
        activity.finish();
        return false;
    }
}
