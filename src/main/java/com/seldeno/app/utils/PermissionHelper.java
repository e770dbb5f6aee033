/*
 * Shows a confirm dialog saying a permission is missing, and builds the Intent for this app's
 * system settings page. Cancel goes to DialogDismissCallback and confirm goes to
 * PermissionSettingsAction.
 */
package com.seldeno.app.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import app.dialog3.ConfirmDialog;
import base.BaseActivity;
import com.zte.remotecontroller.R;

public final class PermissionHelper {


    /**
     * Read when the dialog is cancelled, not when it is built, so it can change while the dialog
     * is showing.
     */
    public boolean finishOnConfirm = false;

    public PermissionHelper() {
    }

    public final void showLackPermissionDialog(BaseActivity baseActivity, @StringRes int stringRes) {
        String lackFmt = baseActivity.getResources().getString(R.string.lack_location_permisstion);
        // lack_location_permisstion is a format string whose argument is the text of stringRes.
        String lackStr = String.format(lackFmt, baseActivity.getResources().getString(stringRes));
        DialogDismissCallback dismissCallback = new DialogDismissCallback(this, baseActivity);
        PermissionSettingsAction confirmCallback = new PermissionSettingsAction(this, baseActivity);
        FragmentManager manager = baseActivity.getSupportFragmentManager();
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.confirmListener = confirmCallback;
        dialog.cancelListener = dismissCallback;
        Bundle args = new Bundle();
        args.putString("stvmsg", lackStr);
        args.putInt("itvcancel", R.string.choice_no_need);
        args.putInt("itvconfrim", R.string.choice_need);
        dialog.setArguments(args);
        if (!dialog.isAdded()) {
            dialog.show(manager, "lack_permisstion_goto_seeting");
        }
    }

    public static Intent buildAppSettingsIntent(BaseActivity baseActivity) {
        Intent intent = new Intent();
        // NEW_TASK starts the settings screen in its own task; the "package" URI selects this
        // app's details page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", baseActivity.getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

}
