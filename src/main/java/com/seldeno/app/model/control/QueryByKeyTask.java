/*
 * Background producer that returns whatever FavChannelDao.find yields for an index, group id and
 * key name.
 */
package com.seldeno.app.model.control;

import app.util.callback.ValueProvider;
import app.dao.FavChannelDao;

import com.seldeno.app.model.KKDataBase;

public final class QueryByKeyTask implements ValueProvider {
    public final int index;
    public final String keyName;
    public final int groupId;

    public QueryByKeyTask(final int index, final int groupId, final String keyName) {
        this.index = index;
        this.keyName = keyName;
        this.groupId = groupId;
    }

    @Override
    public Object get() {
        final FavChannelDao channelDao = KKDataBase.getInstance().getFavChannelDao();
        final int index = this.index;
        final int groupId = this.groupId;
        return channelDao.find(index, groupId, keyName);
    }
}
