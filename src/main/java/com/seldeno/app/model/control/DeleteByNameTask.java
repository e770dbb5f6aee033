/*
 * Background producer that deletes favourite-program rows matching an index and key name through
 * FavProgramDao, yielding null.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.model.KKDataBase;

import app.util.callback.ValueProvider;

public final class DeleteByNameTask implements ValueProvider {
    public final int index;
    public final String keyName;

    public DeleteByNameTask(final int index, final String keyName) {
        this.index = index;
        this.keyName = keyName;
    }

    @Override
    public Object get() {
        KKDataBase.getInstance().getFavProgramDao().delete(index, keyName);
        return null;
    }
}
