/*
 * Writes a remote entity's current fields to its device row and returns the same entity.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;

import app.util.callback.ValueProvider;
import app.dao.UserDeviceDao;

public final class RemoteSaveTask implements ValueProvider {

    public RemoteEntity remote;

    /**
     * Leaves remote null, and get passes whatever remote holds to the DAO, so it must be assigned
     * before get runs.
     */
    public RemoteSaveTask() {
    }

    public RemoteSaveTask(RemoteEntity remoteEntity) {
        this.remote = remoteEntity;
    }

    @Override
    public Object get() {
        UserDeviceDao userDeviceDao = KKDataBase.getInstance().getUserDeviceDao();
        RemoteEntity remote = this.remote;
        userDeviceDao.update(remote);
        return remote;
    }
}
