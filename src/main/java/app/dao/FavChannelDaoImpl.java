/*
 * Runs the FavChannel table's SQL through Room, turning rows into DeviceInfo objects and back. The
 * constructor builds two helpers on the shared database: FavChannelInsert, which binds a
 * DeviceInfo to an INSERT, and FavChannelDelete, which holds the shared DELETE. Each write runs in
 * its own transaction. Reads acquire a pooled RoomSQLiteQuery, map each row by column name, then
 * close the cursor and release the query in finally. Every public method asserts it is off the
 * main thread before it touches the database.
 */
package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.DeviceInfo;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavChannelDaoImpl extends FavChannelDao {
    /**
     * Database passed to the constructor; every transaction and query here runs on it, and both
     * adapters were built from the same instance.
     */
    public final RoomDatabase __db;
    public final FavChannelDelete __deletionAdapterOfFavChannel;
    public final FavChannelInsert __insertionAdapterOfFavChannel;

    public FavChannelDaoImpl(KKDataBase database) {
        this.__db = database;
        this.__insertionAdapterOfFavChannel = new FavChannelInsert(database);
        this.__deletionAdapterOfFavChannel = new FavChannelDelete(database);
    }

    @Override
    public void insert(DeviceInfo deviceInfo) {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries.
        this.__db.assertNotMainThread();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back; OR ABORT in FavChannelInsert turns a constraint clash into such a throw.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFavChannel.insert(deviceInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(int cid, int isHd, String ctryid) {
        this.__db.assertNotMainThread();
        // acquire lends out the shared compiled DELETE, and the release in finally hands it back
        // so the next call can reuse it.
        SupportSQLiteStatement statement = this.__deletionAdapterOfFavChannel.acquire();
        // Indexes follow the placeholder order in FavChannelDelete, which is cid, ctryid, isHd,
        // not the argument order cid, isHd, ctryid.
        statement.bindLong(1, cid);
        // A null ctryid binds NULL, and ctryid=NULL is never true in SQL, so nothing is deleted.
        if (ctryid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, ctryid);
        }
        statement.bindLong(3, isHd);
        // All values are bound before beginTransaction(). setTransactionSuccessful() follows only a
        // successful executeUpdateDelete(), and the statement goes back through
        // release(statement) in finally.
        this.__db.beginTransaction();
        try {
            // The deleted-row count is discarded, so deleting a key that has no row completes
            // without error.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deletionAdapterOfFavChannel.release(statement);
        }
    }

    @Override
    public ArrayList getAll() {
        // The 0 means no arguments, because the query has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from FavChannel", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query);
        try {
            // Columns are found by name, so their order in the table does not matter, but a
            // missing column throws.
            int fcidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fcid");
            int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            int ctryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ctryid");
            int isHdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHd");
            int cnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cname");
            int clogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clogo");
            // Sized from the row count; an empty table yields an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DeviceInfo deviceInfo = new DeviceInfo();
                // Mapping is fcid to type, cid to version, ctryid to title, isHd to size, cname to
                // path and clogo to hash, the reverse of FavChannelInsert's binding.
                deviceInfo.type = cursor.getInt(fcidIndex);
                deviceInfo.version = cursor.getInt(cidIndex);
                deviceInfo.title = cursor.isNull(ctryIdIndex) ? null : cursor.getString(ctryIdIndex);
                deviceInfo.size = cursor.getInt(isHdIndex);
                deviceInfo.path = cursor.isNull(cnameIndex) ? null : cursor.getString(cnameIndex);
                deviceInfo.hash = cursor.isNull(clogoIndex) ? null : cursor.getString(clogoIndex);
                arrayList.add(deviceInfo);
            }
            return arrayList;
        } finally {
            // Both run even if mapping throws, so the cursor is closed and the pooled query goes
            // back.
            cursor.close();
            query.release();
        }
    }

    @Override
    public DeviceInfo find(int cid, int isHd, String ctryid) {
        // Three placeholders, filled as cid, ctryid, isHd; a null ctryid binds NULL, which
        // ctryid=? never matches, so find then returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from FavChannel where cid=? and ctryid=? and isHd=?", 3);
        query.bindLong(1, cid);
        if (ctryid == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, ctryid);
        }
        query.bindLong(3, isHd);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query);
        try {
            int fcidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fcid");
            int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            int ctryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ctryid");
            int isHdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHd");
            int cnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cname");
            int clogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clogo");
            DeviceInfo deviceInfo = null;
            // Only the first matching row is read and any others are ignored; with no match the
            // result stays null.
            if (cursor.moveToFirst()) {
                DeviceInfo found = new DeviceInfo();
                found.type = cursor.getInt(fcidIndex);
                found.version = cursor.getInt(cidIndex);
                found.title = cursor.isNull(ctryIdIndex) ? null : cursor.getString(ctryIdIndex);
                found.size = cursor.getInt(isHdIndex);
                found.path = cursor.isNull(cnameIndex) ? null : cursor.getString(cnameIndex);
                found.hash = cursor.isNull(clogoIndex) ? null : cursor.getString(clogoIndex);
                deviceInfo = found;
            }
            return deviceInfo;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
