/*
 * Maps the UserDevice table onto RemoteEntity objects through Room. Reads acquire a
 * RoomSQLiteQuery, run it on the shared database and copy each cursor row field by field. Writes
 * go through three helpers built on the same database, each call wrapped in a transaction. Every
 * method calls assertNotMainThread first, so callers must run it off the main thread. The three
 * reads copy the same ten columns in the same way, so a column added to the table must be added to
 * each of them.
 */
package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Reads and writes UserDevice rows as RemoteEntity objects. Every cursor and query is released in
 * a finally block, so an exception while mapping a row does not leave them open.
 */
public final class UserDeviceDaoImpl extends UserDeviceDao {
    /**
     * The one database that all queries and transactions run on; the write helpers are built on it
     * too, so their statements run inside its transactions.
     */
    public final RoomDatabase database;
    /**
     * Hands out a reusable statement whose one placeholder is the did to delete; each acquire must
     * be paired with a release.
     */
    public final UserDeviceDeleteByDidQuery userDeviceDelete;
    /**
     * Writes one RemoteEntity and returns a long; it is called only inside insert's transaction.
     */
    public final UserDeviceInsertAdapter userDeviceInsert;
    /**
     * Applies one RemoteEntity as an update; it is called only from update.
     */
    public final UserDeviceUpdateAdapter userDeviceUpdate;

    /**
     * Keeps the KKDataBase as the plain RoomDatabase for queries and builds each write helper from
     * it.
     */
    public UserDeviceDaoImpl(KKDataBase database) {
        this.database = database;
        this.userDeviceInsert = new UserDeviceInsertAdapter(database);
        new AtomicBoolean(false);
        this.userDeviceUpdate = new UserDeviceUpdateAdapter(database);
        this.userDeviceDelete = new UserDeviceDeleteByDidQuery(database);
    }

    /**
     * Binds did to the first placeholder before beginTransaction() runs.
     * setTransactionSuccessful() is reached only if executeUpdateDelete() returns without
     * throwing. endTransaction() and the hand-back through release(statement) run in finally, so
     * the statement is returned even on failure.
     */
    @Override
    public void deleteById(int did) {
        this.database.assertNotMainThread();
        // The statement is borrowed from the helper and handed back in the finally below, so it
        // must not be kept past this method.
        SupportSQLiteStatement statement = this.userDeviceDelete.acquire();
        // Bind indexes are 1-based, so 1 is the single placeholder of the delete statement.
        statement.bindLong(1, did);
        this.database.beginTransaction();
        try {
            // The count of deleted rows is discarded: a did with no row deletes nothing and raises
            // no error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.userDeviceDelete.release(statement);
        }
    }

    /**
     * Returns only the first matching row, or null when no row has this did.
     */
    @Override
    public RemoteEntity getById(int did) {
        RemoteEntity remoteEntity;
        // The 1 is the number of bind arguments the query carries, matching its one placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from UserDevice where did=?;", 1);
        query.bindLong(1, did);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            // Each index comes from CursorUtil.getColumnIndexOrThrow with the column name. It is
            // computed once, before any row is read.
            int didIndex = CursorUtil.getColumnIndexOrThrow(cursor, "did");
            int dtypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dtype");
            int ridIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int brandNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brandName");
            int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
            int brandIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brandId");
            int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "model");
            int addFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addFrom");
            int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
            if (cursor.moveToFirst()) {
                remoteEntity = new RemoteEntity();
                remoteEntity.deviceId = cursor.getInt(didIndex);
                remoteEntity.deviceType = cursor.getInt(dtypeIndex);
                remoteEntity.remoteId = cursor.getInt(ridIndex);
                // Only the text columns are checked with isNull, so they can come back as null.
                // Numeric columns are read directly.
                remoteEntity.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                remoteEntity.brandName = cursor.isNull(brandNameIndex) ? null : cursor.getString(brandNameIndex);
                // rank is the only column read as a long, and it is the first sort key in getAll.
                remoteEntity.rank = cursor.getLong(rankIndex);
                remoteEntity.brandId = cursor.getInt(brandIdIndex);
                remoteEntity.model = cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex);
                remoteEntity.addFrom = cursor.getInt(addFromIndex);
                remoteEntity.groupId = cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex);
            } else {
                // No row gives null, so callers must check the result before using it.
                remoteEntity = null;
            }
            return remoteEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every row, highest rank first, with ties broken by did, highest first. An empty
     * table gives an empty list, never null.
     */
    @Override
    public ArrayList getAll() {
        // 0 bind arguments, because this query has no placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from UserDevice order by rank desc,did desc", 0);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            int didIndex = CursorUtil.getColumnIndexOrThrow(cursor, "did");
            int dtypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dtype");
            int ridIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int brandNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brandName");
            int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
            int brandIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brandId");
            int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "model");
            int addFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addFrom");
            int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
            // getCount sizes the list up front, so it does not grow while rows are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // an empty cursor skips the loop.
            while (cursor.moveToNext()) {
                RemoteEntity remoteEntity = new RemoteEntity();
                remoteEntity.deviceId = cursor.getInt(didIndex);
                remoteEntity.deviceType = cursor.getInt(dtypeIndex);
                remoteEntity.remoteId = cursor.getInt(ridIndex);
                remoteEntity.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                remoteEntity.brandName = cursor.isNull(brandNameIndex) ? null : cursor.getString(brandNameIndex);
                remoteEntity.rank = cursor.getLong(rankIndex);
                remoteEntity.brandId = cursor.getInt(brandIdIndex);
                remoteEntity.model = cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex);
                remoteEntity.addFrom = cursor.getInt(addFromIndex);
                remoteEntity.groupId = cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex);
                // Each row gets its own RemoteEntity, so no entity is shared between list entries.
                arrayList.add(remoteEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns full RemoteEntity objects, not bare names, for rows whose dtype equals 2. There is
     * no ORDER BY, so row order is whatever SQLite yields. No match gives an empty list.
     */
    @Override
    public ArrayList getAllNames() {
        // One placeholder, bound below; the method itself takes no argument.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from UserDevice where dtype=?", 1);
        // The bound value is always 2, so every call selects the same dtype.
        query.bindLong(1, 2);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            int didIndex = CursorUtil.getColumnIndexOrThrow(cursor, "did");
            int dtypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dtype");
            int ridIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int brandNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brandName");
            int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
            int brandIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brandId");
            int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "model");
            int addFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addFrom");
            int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
            // Same up-front sizing and row copying as getAll; only the query differs.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RemoteEntity remoteEntity = new RemoteEntity();
                remoteEntity.deviceId = cursor.getInt(didIndex);
                remoteEntity.deviceType = cursor.getInt(dtypeIndex);
                remoteEntity.remoteId = cursor.getInt(ridIndex);
                remoteEntity.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                remoteEntity.brandName = cursor.isNull(brandNameIndex) ? null : cursor.getString(brandNameIndex);
                remoteEntity.rank = cursor.getLong(rankIndex);
                remoteEntity.brandId = cursor.getInt(brandIdIndex);
                remoteEntity.model = cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex);
                remoteEntity.addFrom = cursor.getInt(addFromIndex);
                remoteEntity.groupId = cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex);
                arrayList.add(remoteEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the long produced by the insert adapter's insertAndReturnId().
     * setTransactionSuccessful() runs only if that call returns, and endTransaction() runs in
     * finally either way.
     */
    @Override
    public long insert(RemoteEntity remoteEntity) {
        this.database.assertNotMainThread();
        // Because assertNotMainThread comes first, a main-thread call fails before any transaction
        // opens.
        this.database.beginTransaction();
        try {
            // If this throws, endTransaction runs without a success mark, so the insert is rolled
            // back and the exception reaches the caller.
            long id = this.userDeviceInsert.insertAndReturnId(remoteEntity);
            this.database.setTransactionSuccessful();
            // Returning inside try still runs the finally first, so the transaction is ended
            // before the caller receives the id.
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same pattern as insert: setTransactionSuccessful() only after handle() succeeds, and
     * endTransaction() in finally.
     */
    @Override
    public void update(RemoteEntity remoteEntity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // A failure here leaves the transaction unmarked, so endTransaction rolls the update
            // back.
            this.userDeviceUpdate.handle(remoteEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
