/*
 * Builds a new AC mode for a device from the given name and texts, inserts it, and returns it
 * carrying the id the database assigned.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.AcSpecMode;

import app.util.callback.ValueProvider;

public final class InsertEntityTask implements ValueProvider {
    public final String note;
    public final String value;
    public final String name;
    public final int typeId;

    public InsertEntityTask(final int typeId, final String name, final String value,
                            final String note) {
        this.typeId = typeId;
        this.name = name;
        this.value = value;
        this.note = note;
    }

    @Override
    public Object get() {
        AcSpecMode entity = new AcSpecMode();
        entity.deviceId = this.typeId;
        entity.name = this.name;
        // The value becomes the description and the note becomes the stored AC state string.
        entity.description = this.value;
        entity.acState = this.note;
        // The insert's returned row id is narrowed to int and stored as the mode id.
        entity.acmid = (int) KKDataBase.getInstance().getAcSpecModeDao().insertMode(entity);
        return entity;
    }
}
