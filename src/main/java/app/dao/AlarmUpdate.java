/*
 * Room update adapter for Alarm rows: bind fills twelve placeholders, eleven new column values in
 * the order of the SET list followed by the alarmId for the WHERE clause. Null string fields are
 * bound as SQL NULL and numeric fields directly. UPDATE OR ABORT throws on a constraint conflict.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.Alarm;

public final class AlarmUpdate extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        final Alarm _vo = (Alarm) o;
        int _argIndex = 1;
        
        // Positions must track the SET list in createQuery: 1 alarmId, 2 resId, 3 typeId, through
        // 10 cid and 11 isHd. Shifting one would write values into the wrong columns.
        stmt.bindLong(_argIndex, _vo.alarmId);
        
        _argIndex = 2;
        if (_vo.resId == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.resId);
        }
        
        _argIndex = 3;
        stmt.bindLong(_argIndex, _vo.typeId);
        
        _argIndex = 4;
        if (_vo.eventId == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.eventId);
        }
        
        _argIndex = 5;
        if (_vo.sn == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.sn);
        }
        
        _argIndex = 6;
        if (_vo.cname == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.cname);
        }
        
        _argIndex = 7;
        if (_vo.thumb == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.thumb);
        }
        
        _argIndex = 8;
        if (_vo.startTime == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.startTime);
        }
        
        _argIndex = 9;
        if (_vo.endTime == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.endTime);
        }
        
        _argIndex = 10;
        stmt.bindLong(_argIndex, _vo.cid);
        
        _argIndex = 11;
        stmt.bindLong(_argIndex, _vo.isHd);
        
        // Position 12 is the WHERE key and reuses alarmId, so an Alarm with alarmId 42 updates row
        // 42 and writes 42 back as its id. If no row has that id, nothing changes and no error
        // results.
        _argIndex = 12;
        stmt.bindLong(_argIndex, _vo.alarmId);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `Alarm` SET `alarmId` = ?,`resId` = ?,`typeId` = ?,`eventId` = ?,`sn` = ?,`cname` = ?,`thumb` = ?,`startTime` = ?,`endTime` = ?,`cid` = ?,`isHd` = ? WHERE `alarmId` = ?";
    }

    public AlarmUpdate(KKDataBase database) {
        super(database);
    }
}
