/*
 * Background producer that adds a reminder once calendar permission has been granted, returning
 * addReminder's boolean result.
 */
package com.seldeno.app.model.control;

import app.util.callback.ValueProvider;

public final class RetryAddReminderTask implements ValueProvider {
    public final PermissionCallback permissionCallback;

    public RetryAddReminderTask(final PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public Object get() {
        return CalendarReminderControl.addReminder(permissionCallback.control, permissionCallback.program);
    }
}
