/*
 * Implements RemoteKey storage over a RoomDatabase. Writes go through an insert adapter, an update
 * adapter and a shared delete-by-did statement, each run inside a transaction on the shared
 * database. Reads run a parameterised select, look each column up by name and build RemoteKey
 * objects, turning the exts blob into a map with IrUtil.parseIntStringMap. The insert and update
 * adapters hold a reference back to this DAO so they can reach its controlHelper when they turn
 * exts into JSON bytes. Every method calls assertNotMainThread() before touching the database.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.entity.RemoteKey;
import com.seldeno.app.utils.IrUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * RemoteKey access. Writes run between database.beginTransaction() and database.setTransactionSuccessful(), with database.endTransaction() in
 * finally. Reads map columns to fields by position, in the same order the adapters bind them.
 */
public final class RemoteKeyDaoImpl extends RemoteKeyDao {
    public final RoomDatabase database;
    public final RemoteKeyInsertAdapter remoteKeyInsertAdapter;
    public final RemoteKeyDeleteByDidQuery remoteKeyDeleteByDidQuery;
    /**
     * A field initializer sets this before the constructor body passes this object to the
     * adapters; the adapters read it through their dao reference each time they bind exts.
     */
    public final ControlHelper controlHelper = new ControlHelper(6);
    public final RemoteKeyUpdateAdapter remoteKeyUpdateAdapter;

    /**
     * Both entity adapters receive this DAO so they can reach controlHelper later; the delete
     * statement needs only the database.
     */
    public RemoteKeyDaoImpl(KKDataBase database) {
        this.database = database;
        this.remoteKeyInsertAdapter = new RemoteKeyInsertAdapter(this, database);
        new AtomicBoolean(false);
        this.remoteKeyUpdateAdapter = new RemoteKeyUpdateAdapter(this, database);
        this.remoteKeyDeleteByDidQuery = new RemoteKeyDeleteByDidQuery(database);
    }

    /**
     * The update adapter sets every column, rkid included, from the RemoteKey and matches the row
     * on that rkid. A RemoteKey whose rkid matches no row leaves the table unchanged, and the
     * changed-row count from handle() is not returned.
     */
    @Override
    public final void update(RemoteKey remoteKey) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            this.remoteKeyUpdateAdapter.handle(remoteKey);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final RemoteKey getByRkid(int rkid) {
        RemoteKey remoteKey;
        // A pooled query with one argument; the int rkid is bound at position 1 through bindLong.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from RemoteKey where rkid = ?;", 1);
        query.bindLong(1, rkid);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        try {
            // All fifteen columns are resolved by name before the row is read, so a missing column
            // throws before any RemoteKey is built; finally still closes the cursor and releases
            // the query.
            int rkidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rkid");
            int isLearnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLearn");
            int didIndex = CursorUtil.getColumnIndexOrThrow(cursor, "did");
            int lridIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lrid");
            int ridIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rid");
            int freIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fre");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int fidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            int fkeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fkey");
            int fnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fname");
            int formatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            int scodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scode");
            int dcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dcode");
            int pulseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pulse");
            int extsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exts");
            // Only the first row is read. When nothing matches, for example rkid 99 with no such
            // row, the result is null rather than an exception, so callers must check for null.
            if (cursor.moveToFirst()) {
                RemoteKey found = new RemoteKey();
                found.rkid = cursor.getInt(rkidIndex);
                found.isLearn = cursor.getInt(isLearnIndex);
                found.did = cursor.getInt(didIndex);
                found.lrid = cursor.getInt(lridIndex);
                found.rid = cursor.getInt(ridIndex);
                found.fre = cursor.getInt(freIndex);
                found.type = cursor.getInt(typeIndex);
                found.fid = cursor.getInt(fidIndex);
                found.fkey = cursor.isNull(fkeyIndex) ? null : cursor.getString(fkeyIndex);
                found.fname = cursor.isNull(fnameIndex) ? null : cursor.getString(fnameIndex);
                found.format = cursor.getInt(formatIndex);
                found.scode = cursor.isNull(scodeIndex) ? null : cursor.getString(scodeIndex);
                found.dcode = cursor.isNull(dcodeIndex) ? null : cursor.getString(dcodeIndex);
                found.pulse = cursor.isNull(pulseIndex) ? null : cursor.getString(pulseIndex);
                // exts is read as raw bytes; a NULL blob is passed to parseIntStringMap as null,
                // so whatever that method returns for null becomes exts.
                byte[] blob = cursor.isNull(extsIndex) ? null : cursor.getBlob(extsIndex);
                this.controlHelper.getClass();
                found.exts = IrUtil.parseIntStringMap(blob);
                remoteKey = found;
            } else {
                remoteKey = null;
            }
            return remoteKey;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Removes every RemoteKey whose did equals the argument. When no row matches, the statement
     * affects nothing and raises no error, and the count from executeUpdateDelete() is discarded.
     */
    @Override
    public final void deleteByDid(int did) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        // The statement is taken from deleteQuery before the transaction starts. It is passed back
        // through release() in finally, after database.endTransaction(), so it is handed back even
        // if executeUpdateDelete() throws.
        SharedSQLiteStatement deleteQuery = this.remoteKeyDeleteByDidQuery;
        SupportSQLiteStatement statement = deleteQuery.acquire();
        // acquire() can hand back the same compiled statement on later calls, so did is bound
        // again on each call before the statement runs.
        statement.bindLong(1, did);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteQuery.release(statement);
        }
    }

    /**
     * Uses the same column mapping as getByRkid, but turns every row with the given did into a
     * RemoteKey. The SQL asks for no ordering, so the list follows whatever order SQLite returns.
     */
    @Override
    public final ArrayList getByDid(int did) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from RemoteKey where did = ?;", 1);
        query.bindLong(1, did);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        try {
            int rkidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rkid");
            int isLearnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLearn");
            int didIndex = CursorUtil.getColumnIndexOrThrow(cursor, "did");
            int lridIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lrid");
            int ridIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rid");
            int freIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fre");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int fidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            int fkeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fkey");
            int fnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fname");
            int formatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            int scodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scode");
            int dcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dcode");
            int pulseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pulse");
            int extsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exts");
            // Sized from the cursor's row count; a did with no keys gives an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RemoteKey remoteKey = new RemoteKey();
                remoteKey.rkid = cursor.getInt(rkidIndex);
                remoteKey.isLearn = cursor.getInt(isLearnIndex);
                remoteKey.did = cursor.getInt(didIndex);
                remoteKey.lrid = cursor.getInt(lridIndex);
                remoteKey.rid = cursor.getInt(ridIndex);
                remoteKey.fre = cursor.getInt(freIndex);
                remoteKey.type = cursor.getInt(typeIndex);
                remoteKey.fid = cursor.getInt(fidIndex);
                remoteKey.fkey = cursor.isNull(fkeyIndex) ? null : cursor.getString(fkeyIndex);
                remoteKey.fname = cursor.isNull(fnameIndex) ? null : cursor.getString(fnameIndex);
                remoteKey.format = cursor.getInt(formatIndex);
                remoteKey.scode = cursor.isNull(scodeIndex) ? null : cursor.getString(scodeIndex);
                remoteKey.dcode = cursor.isNull(dcodeIndex) ? null : cursor.getString(dcodeIndex);
                remoteKey.pulse = cursor.isNull(pulseIndex) ? null : cursor.getString(pulseIndex);
                byte[] blob = cursor.isNull(extsIndex) ? null : cursor.getBlob(extsIndex);
                this.controlHelper.getClass();
                remoteKey.exts = IrUtil.parseIntStringMap(blob);
                arrayList.add(remoteKey);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the id from the insert adapter. Because the adapter writes rkid through nullif(?,
     * 0), a RemoteKey with rkid 0 stores NULL in that column, and the caller gets the row id
     * SQLite reports for the new row.
     */
    @Override
    public final long insert(RemoteKey remoteKey) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The id from the adapter's insertAndReturnId() is returned only after
            // database.setTransactionSuccessful() has run. If insertAndReturnId() throws, nothing
            // is returned and database.endTransaction() in finally still runs.
            long id = this.remoteKeyInsertAdapter.insertAndReturnId(remoteKey);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }
}
