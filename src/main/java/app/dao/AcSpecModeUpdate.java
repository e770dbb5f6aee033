/*
 * Room update adapter for AcSpecMode: bind fills six placeholders, the five new column values
 * followed by the acmid that selects the row to change. UPDATE OR ABORT throws on a constraint
 * conflict.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.AcSpecMode;

public final class AcSpecModeUpdate extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        final AcSpecMode _vo = (AcSpecMode) o;
        int _argIndex = 1;
        
        // acmid is also in the SET list, so the key is written back with the same value it is
        // matched on.
        stmt.bindLong(_argIndex, _vo.acmid);
        
        _argIndex = 2;
        stmt.bindLong(_argIndex, _vo.deviceId);
        
        _argIndex = 3;
        if (_vo.name == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.name);
        }
        
        _argIndex = 4;
        if (_vo.description == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.description);
        }
        
        _argIndex = 5;
        if (_vo.acState == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.acState);
        }
        
        // Position 6 feeds the WHERE clause and reuses acmid. For example, an entity with acmid 7
        // updates row 7 and sets its acmid to 7 again.
        _argIndex = 6;
        stmt.bindLong(_argIndex, _vo.acmid);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `AcSpecMode` SET `acmid` = ?,`did` = ?,`name` = ?,`desc` = ?,`acstate` = ? WHERE `acmid` = ?";
    }

    public AcSpecModeUpdate(KKDataBase database) {
        super(database);
    }
}
