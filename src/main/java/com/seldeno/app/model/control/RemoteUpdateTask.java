/*
 * Adapts RemoteControl.updateRemote to a ValueProvider: get replaces the remote's stored data and
 * keys with those converted from irData and returns the same, updated entity.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.data.IrData;
import com.seldeno.app.model.entity.RemoteEntity;

import app.util.callback.ValueProvider;

public final class RemoteUpdateTask implements ValueProvider {
    public final RemoteEntity remote;

    public final IrData irData;

    public RemoteUpdateTask(RemoteEntity remoteEntity, IrData irData) {
        this.remote = remoteEntity;
        this.irData = irData;
    }

    @Override
    public final Object get() {
        RemoteControl.updateRemote(this.remote, this.irData);
        return this.remote;
    }
}
