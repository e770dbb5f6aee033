/*
 * Reads, inserts and updates StbExtra rows as ChannelNumberEntity objects through Room. The
 * constructor builds a StbExtraInsert and a StbExtraUpdate on the shared database. insert and
 * update each wrap their adapter call in a transaction, while getById runs a pooled one-argument
 * query and maps at most one row. All three methods assert they are off the main thread before
 * touching the database.
 */
package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.ChannelNumberEntity;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class StbExtraDaoImpl extends GroupDao {
    /**
     * Database passed to the constructor; every query and transaction here runs on it, and both
     * adapters share it.
     */
    public final RoomDatabase database;
    public final StbExtraInsert insertAdapter;
    public final StbExtraUpdate updateAdapter;

    public StbExtraDaoImpl(KKDataBase database) {
        this.database = database;
        this.insertAdapter = new StbExtraInsert(database);
        new AtomicBoolean(false);
        this.updateAdapter = new StbExtraUpdate(database);
    }

    @Override
    public final ChannelNumberEntity getById(int did) {
        ChannelNumberEntity channelNumberEntity;
        boolean edited = false;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from StbExtra where did=? ", 1);
        // The single placeholder takes did, the only filter in the query.
        query.bindLong(1, did);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            int extIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extid");
            int didIndex = CursorUtil.getColumnIndexOrThrow(cursor, "did");
            int areaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "areaid");
            int spidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spid");
            int lineupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lineupid");
            int bindTvDidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bindTvDid");
            int editedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edited");
            // Only the first row for that did is read; with none the method returns null.
            if (cursor.moveToFirst()) {
                channelNumberEntity = new ChannelNumberEntity();
                channelNumberEntity.extId = cursor.getInt(extIdIndex);
                channelNumberEntity.deviceId = cursor.getInt(didIndex);
                channelNumberEntity.areaId = cursor.getInt(areaIdIndex);
                channelNumberEntity.spid = cursor.getInt(spidIndex);
                channelNumberEntity.lineupId = cursor.getInt(lineupIdIndex);
                channelNumberEntity.bindTvDid = cursor.getInt(bindTvDidIndex);
                // edited is stored as an integer, and any non-zero value reads as true, so 1 and 2
                // both give true and 0 gives false.
                if (cursor.getInt(editedIndex) != 0) {
                    edited = true;
                }
                channelNumberEntity.edited = edited;
            } else {
                channelNumberEntity = null;
            }
            return channelNumberEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the long from insertAdapter.insertAndReturnId(). setTransactionSuccessful() runs
     * only if that call returns, and endTransaction() runs in finally.
     */
    @Override
    public final long insert(ChannelNumberEntity channelNumberEntity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // An extId of 0 is written as NULL through the nullif in StbExtraInsert's SQL.
            long id = this.insertAdapter.insertAndReturnId(channelNumberEntity);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void update(ChannelNumberEntity channelNumberEntity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE matched on extid; the changed-row count
            // it returns is dropped, so an extid with no row updates nothing without error.
            this.updateAdapter.handle(channelNumberEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
