/*
 * Implements LineupFullDao over Room for the LineupFull table, carrying each row as a KeyGroup.
 * getByDeviceId reads only the first matching row. insertLineup and deleteByDeviceId run their
 * statement inside a transaction that commits only when it returns normally. Every method calls
 * assertNotMainThread before touching the database.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeyGroup;

import java.util.concurrent.atomic.AtomicBoolean;

final public class LineupFullDaoImpl extends LineupFullDao {
    public final RoomDatabase __db;

    public final LineupFullInsert insertAdapter;

    /**
     * Shared compiled delete statement; every acquire in deleteByDeviceId is matched by a release
     * in finally.
     */
    public final LineupFullDeleteByDid deleteByDidAdapter;

    public LineupFullDaoImpl(KKDataBase __db) {
        this.__db = __db;
        this.insertAdapter = new LineupFullInsert(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByDidAdapter = new LineupFullDeleteByDid(__db) ;
    }

    /**
     * Returns the first LineupFull row whose did equals the argument, or null when none match. If
     * several rows share the did, only the one the cursor returns first is used and the rest are
     * ignored.
     */
    @Override
    public KeyGroup getByDeviceId(final int did) {
        final String _sql = "select * from LineupFull where  did=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, did);
        __db.assertNotMainThread();
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are resolved by name before moveToFirst, so a missing column throws
            // even when no row matches.
            final int _cursorIndexOfLlid = CursorUtil.getColumnIndexOrThrow(_cursor, "llid");
            final int _cursorIndexOfLid = CursorUtil.getColumnIndexOrThrow(_cursor, "lid");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMson = CursorUtil.getColumnIndexOrThrow(_cursor, "mson");
            final int _cursorIndexOfTvsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvsId");
            final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
            final int _cursorIndexOfTvrid = CursorUtil.getColumnIndexOrThrow(_cursor, "tvrid");
            final int _cursorIndexOfStbrid = CursorUtil.getColumnIndexOrThrow(_cursor, "stbrid");
            final int _cursorIndexOfFre = CursorUtil.getColumnIndexOrThrow(_cursor, "fre");
            final KeyGroup _result;
            if (_cursor.moveToFirst()) {
                _result = new KeyGroup();
                // Columns are copied into KeyGroup by a fixed pairing: llid to groupId, lid to
                // index, did to total, type to mode, mson to groupName, tvsId to minValue, areaId
                // to maxValue, tvrid to startIndex, stbrid to endIndex, and fre to keyCount.
                // LineupFullInsert binds the same fields in the same order, so the two must change
                // together.
                _result.groupId = _cursor.getInt(_cursorIndexOfLlid);
                _result.index = _cursor.getInt(_cursorIndexOfLid);
                _result.total = _cursor.getInt(_cursorIndexOfDid);
                // type is read with getShort; mson is the only nullable text column and stays null
                // when the column is NULL.
                _result.mode = _cursor.getShort(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfMson)) {
                    _result.groupName = null;
                } else {
                    _result.groupName = _cursor.getString(_cursorIndexOfMson);
                }
                _result.minValue = _cursor.getInt(_cursorIndexOfTvsId);
                _result.maxValue = _cursor.getInt(_cursorIndexOfAreaId);
                _result.startIndex = _cursor.getInt(_cursorIndexOfTvrid);
                _result.endIndex = _cursor.getInt(_cursorIndexOfStbrid);
                _result.keyCount = _cursor.getInt(_cursorIndexOfFre);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query are both released whether a row is found, none is
            // found, or reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * did is bound before beginTransaction(). The statement goes back through
     * deleteByDidAdapter.release in finally on both success and failure.
     */
    @Override
    public void deleteByDeviceId(final int did) {
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteByDidAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, did);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteByDidAdapter.release(_stmt);
        }
    }

    /**
     * setTransactionSuccessful() is reached only when insert() returns. endTransaction() always
     * runs.
     */
    @Override
    public void insertLineup(final KeyGroup lineupFull) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            insertAdapter.insert(lineupFull);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

}
