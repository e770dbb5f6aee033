/*
 * Background producer that writes an edited AC mode back through AcSpecModeDao.updateMode and
 * returns the same entity.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.AcSpecMode;

import app.util.callback.ValueProvider;
import app.dao.AcSpecModeDao;

public final class SaveEntityTask implements ValueProvider {
    public final AcSpecMode entity;

    public SaveEntityTask(final AcSpecMode entity) {
        this.entity = entity;
    }

    @Override
    public Object get() {
        final AcSpecModeDao modeDao = KKDataBase.getInstance().getAcSpecModeDao();
        modeDao.updateMode(entity);
        return entity;
    }
}
