/*
 * Room insertion adapter for Alarm rows: createQuery gives an eleven-column INSERT, and bind
 * copies one Alarm's fields into it per call. String fields may be null, while typeId, cid and
 * isHd are bound as numbers. With INSERT OR ABORT, a conflicting insert throws instead of
 * replacing the row.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.Alarm;

final public class AlarmInsert extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL in place of an alarmId of 0, so an Alarm with the default id
        // does not insert the key 0; a nonzero id is inserted as given, and a clash with an
        // existing row aborts.
        return "INSERT OR ABORT INTO `Alarm` (`alarmId`,`resId`,`typeId`,`eventId`,`sn`,`cname`,`thumb`,`startTime`,`endTime`,`cid`,`isHd`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    public AlarmInsert(KKDataBase database) {
        super(database);
    }

    /**
     * Bind positions must stay in step with the column list in createQuery(): 1 is alarmId, 2
     * resId, 3 typeId, and so on up to 10 cid and 11 isHd. Null strings take the bindNull() branch
     * and are stored as NULL.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        final Alarm _vo = (Alarm) o;
        int _argIndex = 1;
        
        // Bound unconditionally; the SQL, not Java, applies the 0-to-NULL rule.
        stmt.bindLong(_argIndex, _vo.alarmId);
        
        _argIndex = 2;
        if (_vo.resId == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.resId);
        }
        
        _argIndex = 3;
        // typeId, cid and isHd are bound with bindLong, so they have no null branch.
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

    }
}
