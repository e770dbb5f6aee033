/*
 * Implements RemoteDataDao over Room for the RemoteData table. getByDeviceId reads the first
 * matching row and turns the exts blob back into a map with IrUtil.parseIntStringMap. On insert,
 * RemoteDataInsert turns exts into bytes through this class's converter. Writes run in a
 * transaction that commits only when the statement returns normally, and every method calls
 * assertNotMainThread before touching the database.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.entity.RemoteData;
import com.seldeno.app.utils.IrUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RemoteDataDaoImpl extends RemoteDataDao {
    /**
     * Converter shared with RemoteDataInsert, which reaches it through its dao field to encode
     * exts before binding.
     */
    public final ControlHelper converter = new ControlHelper(6);
    public final RoomDatabase database;
    public final RemoteDataInsert insertAdapter;

    public  final RemoteDataDeleteByDid deleteByDidAdapter;
    public RemoteDataDaoImpl(KKDataBase database) {
        this.database = database;
        // insertAdapter is given this so it can use converter. converter is set by a field
        // initializer, so it is already assigned when the adapter is built.
        insertAdapter = new RemoteDataInsert(this, database);
        new AtomicBoolean(false);
        deleteByDidAdapter = new RemoteDataDeleteByDid(database);
    }

    /**
     * Returns the first RemoteData row whose did matches, or null when none does; any further
     * matching rows are ignored.
     */
    @Override
    public RemoteData getByDeviceId(final int did) {
        final String _sql = "select * from RemoteData where did = ?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, did);
        database.assertNotMainThread();
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfLrid = CursorUtil.getColumnIndexOrThrow(_cursor, "lrid");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
            final int _cursorIndexOfFre = CursorUtil.getColumnIndexOrThrow(_cursor, "fre");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfExts = CursorUtil.getColumnIndexOrThrow(_cursor, "exts");
            final int _cursorIndexOfExtJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "extJSON");
            final int _cursorIndexOfKgJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "keyGroups");
            final RemoteData _result;
            if (_cursor.moveToFirst()) {
                _result = new RemoteData();

                _result.lrid = _cursor.getInt(_cursorIndexOfLrid);
                _result.did = _cursor.getInt(_cursorIndexOfDid);
                _result.rid = _cursor.getInt(_cursorIndexOfRid);
                _result.fre = _cursor.getInt(_cursorIndexOfFre);
                _result.type = _cursor.getInt(_cursorIndexOfType);
                // A NULL exts column passes null to IrUtil.parseIntStringMap rather than skipping
                // the call, so exts becomes whatever that method returns for null.
                byte[] _tmpExts;
                if (_cursor.isNull(_cursorIndexOfExts)) {
                    _tmpExts = null;
                } else {
                    _tmpExts = _cursor.getBlob(_cursorIndexOfExts);
                }
                _result.exts = IrUtil.parseIntStringMap(_tmpExts);
                if (_cursor.isNull(_cursorIndexOfExtJSON)) {
                    _result.extJSON = null;
                } else {
                    // extJSON and keyGroups are kept as raw strings; a NULL column stays null.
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
            // Closing the cursor and releasing the pooled query run on every exit path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every RemoteData row for did inside one transaction. The shared statement is bound
     * before the transaction starts and released in finally, even on failure. A call that matches
     * no row is not an error.
     */
    @Override
    public void deleteByDeviceId(final int did) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteByDidAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, did);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByDidAdapter.release(_stmt);
        }
    }

    /**
     * The value from insertAdapter.insertAndReturnId is returned only after
     * setTransactionSuccessful(). endTransaction() in finally runs on success and on failure.
     */
    @Override
    public long insertRemoteData(final RemoteData sniffedRemote) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            final long _result = insertAdapter.insertAndReturnId(sniffedRemote);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }
}
