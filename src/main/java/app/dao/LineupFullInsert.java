/*
 * Room insertion adapter for KeyGroup rows in LineupFull: bind copies ten fields into the
 * placeholders of the INSERT from createQuery, using the same field-to-column pairing that
 * LineupFullDaoImpl reads back. INSERT OR ABORT throws on a constraint conflict.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeyGroup;

final public class LineupFullInsert extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL instead of an llid of 0, so a KeyGroup whose groupId is still 0
        // does not insert the key 0.
        return "INSERT OR ABORT INTO `LineupFull` (`llid`,`lid`,`did`,`type`,`mson`,`tvsId`,`areaId`,`tvrid`,`stbrid`,`fre`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    public LineupFullInsert(KKDataBase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        final KeyGroup _vo = (KeyGroup) o;
        int _argIndex = 1;
        
        stmt.bindLong(_argIndex, _vo.groupId);
        
        _argIndex = 2;
        stmt.bindLong(_argIndex, _vo.index);
        
        _argIndex = 3;
        stmt.bindLong(_argIndex, _vo.total);
        
        _argIndex = 4;
        stmt.bindLong(_argIndex, _vo.mode);
        
        _argIndex = 5;
        // groupName is the only field that can bind NULL; the other nine are numbers.
        if (_vo.groupName == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.groupName);
        }
        
        _argIndex = 6;
        stmt.bindLong(_argIndex, _vo.minValue);
        
        _argIndex = 7;
        stmt.bindLong(_argIndex, _vo.maxValue);
        
        _argIndex = 8;
        stmt.bindLong(_argIndex, _vo.startIndex);
        
        _argIndex = 9;
        stmt.bindLong(_argIndex, _vo.endIndex);
        
        _argIndex = 10;
        stmt.bindLong(_argIndex, _vo.keyCount);

    }
}
