/*
 * Background producer that deletes the given AC mode through AcSpecModeDao and yields null when
 * done.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.AcSpecMode;

import app.util.callback.ValueProvider;
import app.dao.AcSpecModeDao;

public final class DeleteEntityTask implements ValueProvider {
    public final AcSpecMode entity;

    public DeleteEntityTask(final AcSpecMode entity) {
        this.entity = entity;
    }

    @Override
    public Object get() {
        AcSpecModeDao modeDao = KKDataBase.getInstance().getAcSpecModeDao();
        modeDao.deleteMode(entity);
        return null;
    }
}
