/*
 * Background producer that inserts the given KeySpec through FavProgramDao.insert and returns the
 * same object to the consumer.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeySpec;

import app.util.callback.ValueProvider;
import app.dao.FavProgramDao;

public final class SaveRecordTask implements ValueProvider {
    public final KeySpec keySpec;

    public SaveRecordTask(final KeySpec keySpec) {
        this.keySpec = keySpec;
    }

    @Override
    public Object get() {
        final FavProgramDao programDao = KKDataBase.getInstance().getFavProgramDao();
        programDao.insert(keySpec);
        return keySpec;
    }
}
