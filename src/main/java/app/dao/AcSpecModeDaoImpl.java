/*
 * Implements AcSpecModeDao on a Room database. Reads run a pooled query and copy each cursor row
 * into a new AcSpecMode. Writes hand the entity to one of three adapters built in the constructor,
 * inside a transaction. Each write commits only when the adapter call returns normally; otherwise
 * endTransaction in finally ends the transaction without marking it successful. Every method calls
 * assertNotMainThread before touching the database.
 */
package app.dao;

import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.AcSpecMode;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

final public class AcSpecModeDaoImpl extends AcSpecModeDao {
    /**
     * The same database object is given to all three adapters; here it is used for the thread
     * check, transactions and queries.
     */
    public final RoomDatabase __db;

    public final AcSpecModeInsert insertAdapter;

    public final AcSpecModeDeleteAdapter deleteAdapter;

    public final AcSpecModeUpdate updateAdapter;
    public AcSpecModeDaoImpl(KKDataBase __db) {
        this.__db = __db;
        this.insertAdapter = new AcSpecModeInsert(__db);

        this.deleteAdapter = new AcSpecModeDeleteAdapter(__db);
        this.updateAdapter = new AcSpecModeUpdate(__db);
        new AtomicBoolean(false);
    }

    /**
     * Returns every row whose did equals the argument, in cursor order. When none match it returns
     * an empty list, never null. Column indexes are looked up by name once, before the loop, so a
     * missing column throws before any row is read.
     */
    @Override
    public ArrayList getModesByDeviceId(final int did) {
        final String _sql = "select * from AcSpecMode where did=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, did);
        // The thread check comes after binding but before the query runs, so a main-thread call
        // fails without opening a cursor.
        __db.assertNotMainThread();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfAcid = CursorUtil.getColumnIndexOrThrow(_cursor, "acmid");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfAcstate = CursorUtil.getColumnIndexOrThrow(_cursor, "acstate");
            // The list is presized to the row count, so adding each row does not regrow it.
            final ArrayList<AcSpecMode> _result = new ArrayList<AcSpecMode>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AcSpecMode _item;
                _item = new AcSpecMode();
                _item.acmid = _cursor.getInt(_cursorIndexOfAcid);
                _item.deviceId = _cursor.getInt(_cursorIndexOfDid);
                // Only the three text columns are null-checked and keep SQL NULL as Java null;
                // acmid and did are read straight as ints.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _item.description = null;
                } else {
                    _item.description = _cursor.getString(_cursorIndexOfDesc);
                }
                if (_cursor.isNull(_cursorIndexOfAcstate)) {
                    _item.acState = null;
                } else {
                    _item.acState = _cursor.getString(_cursorIndexOfAcstate);
                }

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The result of insertAdapter.insertAndReturnId is captured before setTransactionSuccessful().
     * An exception skips setTransactionSuccessful() but still reaches endTransaction() in finally.
     */
    @Override
    public long insertMode(final AcSpecMode acSpecMode) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            final long _result = insertAdapter.insertAndReturnId(acSpecMode);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row whose acmid matches the entity's; every other field is ignored. A call that
     * matches no row is not an error, because the affected count from handle is discarded.
     */
    @Override
    public void deleteMode(final AcSpecMode acSpecMode) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            deleteAdapter.handle(acSpecMode);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites all five columns of the row whose acmid matches. If no row matches, nothing changes
     * and no error is raised; a constraint conflict throws because of UPDATE OR ABORT.
     */
    @Override
    public void updateMode(final AcSpecMode acSpecMode) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            updateAdapter.handle(acSpecMode);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

}
