package app.dialog2;

import app.base.BaseActivity;

import app.dialog3.ContentConfirmDialog;

import com.seldeno.app.activity.RemoteActivity;

public final class FinishActivityCallback implements ContentConfirmDialog.CancelListener {

    public final BaseActivity activity ;

    public FinishActivityCallback(RemoteActivity activity) {
        this.activity = activity ;
    }

    @Override
    public final void onCancel() {
        // Cancelling the dialog finishes the activity passed to the constructor.
        activity.finish();
    }
}
