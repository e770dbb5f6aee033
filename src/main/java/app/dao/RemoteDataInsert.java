/*
 * Room insertion adapter for RemoteData: bind fills the eight placeholders of the INSERT from
 * createQuery. It encodes exts to bytes with the owning DAO's converter and binds the other fields
 * directly or as NULL. INSERT OR ABORT throws on a constraint conflict.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteData;

final public class RemoteDataInsert extends EntityInsertionAdapter {

    /**
     * The owning DAO, kept only to reach its converter while binding.
     */
    public final RemoteDataDaoImpl dao;

    public RemoteDataInsert(final RemoteDataDaoImpl dao, final KKDataBase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL instead of an lrid of 0, so a RemoteData whose lrid is still 0
        // does not insert the key 0. The id that insertRemoteData returns is the row id the
        // database actually used.
        return "INSERT OR ABORT INTO `RemoteData` (`lrid`,`did`,`rid`,`fre`,`type`,`exts`,`extJSON`,`keyGroups`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }


    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        final RemoteData _vo = (RemoteData) o;
        int _argIndex = 1;
        
        stmt.bindLong(_argIndex, _vo.lrid);
        
        _argIndex = 2;
        stmt.bindLong(_argIndex, _vo.did);
        
        _argIndex = 3;
        stmt.bindLong(_argIndex, _vo.rid);
        
        _argIndex = 4;
        stmt.bindLong(_argIndex, _vo.fre);

        _argIndex = 5;
        stmt.bindLong(_argIndex, _vo.type);

        _argIndex = 6;
        // exts is stored as the bytes from the converter. A null result binds NULL through bindNull();
        // otherwise bindBlob() binds the array.
        byte[] _tmp = dao.converter.toJsonBytes(_vo.exts);
        if (_tmp == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindBlob(_argIndex, _tmp);
        }
        
        _argIndex = 7;
        if (_vo.extJSON == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.extJSON);
        }
        
        _argIndex = 8;
        if (_vo.keyGroups == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, _vo.keyGroups);
        }

    }
}
