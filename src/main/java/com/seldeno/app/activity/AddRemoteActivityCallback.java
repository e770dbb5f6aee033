package com.seldeno.app.activity;

import com.seldeno.app.model.entity.RemoteEntity;

import app.util.callback.PostUiCallback;

public final class AddRemoteActivityCallback implements PostUiCallback {
    public final AddRemoteCallback callback;

    public AddRemoteActivityCallback(AddRemoteCallback paramAddRemoteCallback) {
        this.callback = paramAddRemoteCallback;
    }

    @Override
    public final void onPostUI(Object paramObject) {
        // The posted result must be a RemoteEntity. The name passed to onRemoteNameConfirmed is always
        // null here.
        RemoteEntity paramObject1 = (RemoteEntity) paramObject;
        callback.activity.onRemoteNameConfirmed(null, paramObject1);
    }
}
