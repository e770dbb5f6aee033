/*
 * Cancel handler for the dialog PermissionHelper shows. It finishes the activity only if the
 * helper's finishOnConfirm flag is true at the moment of cancelling.
 */
package com.seldeno.app.utils;

import app.dialog3.ConfirmDialog;
import base.BaseActivity;

public final class DialogDismissCallback implements ConfirmDialog.CancelListener {

    public final BaseActivity activity;
    public final PermissionHelper permissionHelper;

    public DialogDismissCallback(PermissionHelper permissionHelper, BaseActivity activity) {
        this.permissionHelper = permissionHelper;
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        if (this.permissionHelper.finishOnConfirm) {
            this.activity.finish();
        }
    }
}
