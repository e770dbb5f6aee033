/*
 * Implements LineupChDao over Room for the LineupCh table, whose rows are carried in KeyData
 * objects. Inserts go through LineupChInsert, and deletions by device id go through the shared
 * LineupChDeleteSql statement. Each write runs inside a transaction that commits only if the
 * statement returns normally. Reads run a pooled query filtered on deviceId and copy each row's
 * fifteen columns into a new KeyData. Every method calls assertNotMainThread before touching the
 * database.
 */
package app.dao;

import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeyData;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LineupChannelDaoImpl extends LineupChDao {
    /**
     * The database used for the thread check, transactions and queries; the same object is passed
     * to both adapters.
     */
    public final RoomDatabase __db;

    public final LineupChInsert __insertionAdapterOfKeyData;
    /**
     * Shared statement: acquire hands out the compiled delete and release must return it, which
     * deleteById does in finally.
     */
    public final LineupChDeleteSql deleteByDidAdapter;
    public LineupChannelDaoImpl(KKDataBase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKeyData = new LineupChInsert(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByDidAdapter = new LineupChDeleteSql(__db);
    }


    /**
     * setTransactionSuccessful() is reached only if insert() returns normally, while
     * endTransaction() in finally runs whether or not the adapter call throws.
     */
    @Override
    public void insert(final KeyData lK) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfKeyData.insert(lK);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * did is bound to the only placeholder before beginTransaction(). The statement is handed
     * back through deleteByDidAdapter.release in finally, even if execution throws.
     */
    @Override
    public void deleteById(final int did) {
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
     * Returns all LineupCh rows whose deviceId equals did, as KeyData objects in cursor order.
     * When none match it returns an empty list, never null.
     */
    @Override
    public ArrayList getByDeviceId(final int did) {
        String sql = "select * from LineupCh where  deviceId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, did);
        __db.assertNotMainThread();
        final Cursor _cursor = __db.query(_statement);
        try {
            // All fifteen column indexes are resolved by name once, before the loop. If any column
            // is missing, getColumnIndexOrThrow throws before a row is read, and the finally still
            // closes the cursor.
            final int _cursorIndexOfLcid = CursorUtil.getColumnIndexOrThrow(_cursor, "lcid");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "ishidden");
            final int _cursorIndexOfIsHd = CursorUtil.getColumnIndexOrThrow(_cursor, "isHd");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "linupId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
            final int _cursorIndexOfEncnum = CursorUtil.getColumnIndexOrThrow(_cursor, "encnum");
            final int _cursorIndexOfEncname = CursorUtil.getColumnIndexOrThrow(_cursor, "encname");
            final ArrayList<KeyData> _result = new ArrayList<KeyData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final KeyData _item;
                _item = new KeyData();
                // Columns map to KeyData fields by this fixed pairing, not by matching names: lcid
                // goes to sampleRate, channelId to channel, name to label, num to repeat, logo to
                // tag, and so on down to encname into payload. Changing the table or the class
                // means changing this block too.
                _item.sampleRate = _cursor.getInt(_cursorIndexOfLcid);
                _item.channel = _cursor.getInt(_cursorIndexOfChannelId);
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(_cursorIndexOfName);
                }
                _item.repeat = _cursor.getInt(_cursorIndexOfNumber);
                if (_cursor.isNull(_cursorIndexOfLogo)) {
                    _item.tag = null;
                } else {
                    _item.tag = _cursor.getString(_cursorIndexOfLogo);
                }
                _item.pulseCount = _cursor.getInt(_cursorIndexOfIsHidden);
                // isHd, type and fee are read with getShort into pulseShort, gap and trailer; the
                // other numeric columns use getInt.
                _item.pulseShort = _cursor.getShort(_cursorIndexOfIsHd);
                if (_cursor.isNull(_cursorIndexOfCountryId)) {
                    _item.comment = null;
                } else {
                    _item.comment = _cursor.getString(_cursorIndexOfCountryId);
                }
                _item.duration = _cursor.getInt(_cursorIndexOfLine);
                _item.gap = _cursor.getShort(_cursorIndexOfType);
                _item.trailer = _cursor.getShort(_cursorIndexOfFee);
                _item.offset = _cursor.getInt(_cursorIndexOfDeviceId);
                _item.frameCount = _cursor.getInt(_cursorIndexOfSequence);
                // encnum and encname are read as blobs; a NULL column leaves frames or payload
                // null rather than an empty array.
                if (_cursor.isNull(_cursorIndexOfEncnum)) {
                    _item.frames = null;
                } else {
                    _item.frames = _cursor.getBlob(_cursorIndexOfEncnum);
                }
                if (_cursor.isNull(_cursorIndexOfEncname)) {
                    _item.payload = null;
                } else {
                    _item.payload = _cursor.getBlob(_cursorIndexOfEncname);
                }

                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on return and on exception, closing the cursor and returning the pooled query.
            _cursor.close();
            _statement.release();
        }
    }
}
