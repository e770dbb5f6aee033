/*
 * Background producer that returns the FavProgramDao.find result for an index and key name.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.model.KKDataBase;

import app.util.callback.ValueProvider;

public final class QueryByNameTask implements ValueProvider {
    public final int index;
    public final String keyName;

    public QueryByNameTask(final int index, final String keyName) {
        this.index = index;
        this.keyName = keyName;
    }

    @Override
    public Object get() {
        return KKDataBase.getInstance().getFavProgramDao().find(this.index, this.keyName);
    }
}
