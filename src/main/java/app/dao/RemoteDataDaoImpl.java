package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.entity.RemoteData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads, inserts and deletes RemoteData rows. exts goes in and out as a blob through converter.
 */
public final class RemoteDataDaoImpl extends RemoteDataDao {
    /**
     * Reached by RemoteDataInsert through this DAO, so reads and inserts use the same converter.
     */
    public final ControlHelper converter = new ControlHelper(6);
    public final t0.i_2 database;
    public final RemoteDataInsert insertAdapter;

    public  final RemoteDataDeleteByDid deleteByDidAdapter;
    public RemoteDataDaoImpl(KKDataBase database) {
        this.database = database;
        // this is passed so the insert adapter can reach converter. Field initializers have
        // already run, so converter is set by now.
        insertAdapter = new RemoteDataInsert(this, database);
        new AtomicBoolean(false);
        deleteByDidAdapter = new RemoteDataDeleteByDid(database);
    }

    /**
     * Only the first row for did is read. Null is returned when there is none.
     */
    @Override
    public RemoteData getByDeviceId(final int did) {
        final String _sql = "select * from RemoteData where did = ?;";
        final t0.k_2 _statement = t0.k_2.i(1, _sql);
        int _argIndex = 1;
        _statement.q(_argIndex, did);
        database.b();
        final Cursor _cursor = database.h(_statement);
        try {
            final int _cursorIndexOfLrid = v0.b_2.a(_cursor, "lrid");
            final int _cursorIndexOfDid = v0.b_2.a(_cursor, "did");
            final int _cursorIndexOfRid = v0.b_2.a(_cursor, "rid");
            final int _cursorIndexOfFre = v0.b_2.a(_cursor, "fre");
            final int _cursorIndexOfType = v0.b_2.a(_cursor, "type");
            final int _cursorIndexOfExts = v0.b_2.a(_cursor, "exts");
            final int _cursorIndexOfExtJSON = v0.b_2.a(_cursor, "extJSON");
            final int _cursorIndexOfKgJSON = v0.b_2.a(_cursor, "keyGroups");
            final RemoteData _result;
            if (_cursor.moveToFirst()) {
                _result = new RemoteData();

                _result.lrid = _cursor.getInt(_cursorIndexOfLrid);
                _result.did = _cursor.getInt(_cursorIndexOfDid);
                _result.rid = _cursor.getInt(_cursorIndexOfRid);
                _result.fre = _cursor.getInt(_cursorIndexOfFre);
                _result.type = _cursor.getInt(_cursorIndexOfType);
                // A NULL exts column is still passed on to parseIntStringMap, as null.
                byte[] _tmpExts;
                if (_cursor.isNull(_cursorIndexOfExts)) {
                    _tmpExts = null;
                } else {
                    _tmpExts = _cursor.getBlob(_cursorIndexOfExts);
                }
                _result.exts = converter.parseIntStringMap(_tmpExts);
                if (_cursor.isNull(_cursorIndexOfExtJSON)) {
                    _result.extJSON = null;
                } else {
                    _result.extJSON = _cursor.getString(_cursorIndexOfExtJSON);
                }
                if (_cursor.isNull(_cursorIndexOfKgJSON)) {
                    _result.keyGroups = null;
                } else {
                    _result.keyGroups = _cursor.getString(_cursorIndexOfKgJSON);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    /**
     * Removes all rows for did. The statement is handed back in finally even if execution throws.
     */
    @Override
    public void deleteByDeviceId(final int did) {
        database.b();
        final w0.e_2 _stmt = deleteByDidAdapter.a();
        int _argIndex = 1;
        _stmt.q(_argIndex, did);
        database.c();
        try {
            _stmt.j();
            database.i();
        } finally {
            database.g();
            deleteByDidAdapter.c(_stmt);
        }
    }

    /**
     * The value from insertAdapter.g is returned only after i(). g() in finally runs on success
     * and on failure.
     */
    @Override
    public long insertRemoteData(final RemoteData sniffedRemote) {
        database.b();
        database.c();
        try {
            final long _result = insertAdapter.g(sniffedRemote);
            database.i();
            return _result;
        } finally {
            database.g();
        }
    }
}
