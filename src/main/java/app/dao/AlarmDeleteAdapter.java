/*
 * Room adapter that deletes one Alarm row chosen only by alarmId; the statement text comes from
 * createQuery, and bind fills it per entity.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.Alarm;

public final class AlarmDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public AlarmDeleteAdapter(final KKDataBase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Alarm` WHERE `alarmId` = ?";
    }

    /**
     * Only alarmId is bound, at position 1, the single placeholder.
     */
    @Override
    public void bind(SupportSQLiteStatement stmt,   Object o) {
        final Alarm object = (Alarm) o;
        stmt.bindLong(1, object.alarmId);

    }
}
