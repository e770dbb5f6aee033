/*
 * Both fields are set once in the constructor. onConfirm uses the activity both to build the
 * settings intent and to start it.
 */
package com.seldeno.app.utils;

import app.dialog3.ConfirmDialog;
import base.BaseActivity;

/**
 * Handles the lack-permission dialog's confirm choice: opens this app's page in system Settings.
 */
public final class PermissionSettingsAction implements ConfirmDialog.ConfirmListener {

    public final PermissionHelper permissionHelper;
    public final BaseActivity activity;

    public PermissionSettingsAction(PermissionHelper permissionHelper, BaseActivity activity) {
        this.permissionHelper = permissionHelper;
        this.activity = activity;
    }

    @Override
    public boolean onConfirm(ConfirmDialog dialog) {
        activity.startActivity(PermissionHelper.buildAppSettingsIntent(activity));
        // The result is false whether or not the settings page opened.
        return false;
    }
}
