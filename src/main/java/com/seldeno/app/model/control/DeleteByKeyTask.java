/*
 * Deletes favourite-channel rows matching an index, group id and key name through FavChannelDao,
 * for use as a background producer.
 */
package com.seldeno.app.model.control;

import app.util.callback.ValueProvider;
import app.dao.FavChannelDao;

import com.seldeno.app.model.KKDataBase;

public final class DeleteByKeyTask implements ValueProvider {
    public final int index;
    public final String keyName;
    public final int groupId;

    public DeleteByKeyTask(final int index, final int groupId, final String keyName) {
        this.index = index;
        this.keyName = keyName;
        this.groupId = groupId;
    }

    @Override
    public Object get() {
        final FavChannelDao channelDao = KKDataBase.getInstance().getFavChannelDao();
        final int index = this.index;
        final int groupId = this.groupId;
        channelDao.delete(index, groupId, keyName);
        // Null is returned, so a consumer receives only a completion signal.
        return null;
    }
}
