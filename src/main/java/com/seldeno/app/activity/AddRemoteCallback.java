package com.seldeno.app.activity;

/**
 * Carries the AddRemoteActivity whose changed remote has just been loaded.
 */
public final class AddRemoteCallback {
    public final AddRemoteActivity activity;

    public AddRemoteCallback(AddRemoteActivity activity) {
        this.activity = activity;
    }
}
