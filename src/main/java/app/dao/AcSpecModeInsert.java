/*
 * Room insertion adapter for AcSpecMode: createQuery supplies the five-column INSERT, and bind
 * copies the entity's fields into its placeholders each time AcSpecModeDaoImpl inserts. Because of
 * INSERT OR ABORT, a constraint conflict fails the statement with an exception instead of
 * replacing the row.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.AcSpecMode;

final public class AcSpecModeInsert extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an acmid of 0 into NULL, so an entity still holding the default id
        // inserts NULL rather than the key 0; any other acmid is stored as given.
        return "INSERT OR ABORT INTO `AcSpecMode` (`acmid`,`did`,`name`,`desc`,`acstate`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    public AcSpecModeInsert(KKDataBase database) {
        super(database);
    }

    /**
     * Bind positions 1 to 5 follow the column order in createQuery(). Null strings take the
     * bindNull() branch and are stored as NULL.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        final AcSpecMode _vo = (AcSpecMode) o;
        int _argIndex = 1;
        
        // acmid is always bound; the 0-to-NULL step is done by nullif in the SQL, not here.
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

    }
}
