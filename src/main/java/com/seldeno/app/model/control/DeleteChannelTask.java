/*
 * Background producer that inserts the given DeviceInfo into the favourite-channel table through
 * FavChannelDao.insert and yields null.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.DeviceInfo;

import app.util.callback.ValueProvider;

public final class DeleteChannelTask implements ValueProvider {
    public final DeviceInfo channel;

    public DeleteChannelTask(final DeviceInfo channel) {
        this.channel = channel;
    }

    @Override
    public Object get() {
        KKDataBase.getInstance().getFavChannelDao().insert(this.channel);
        return null;
    }
}
