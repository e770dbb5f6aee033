/*
 * Runs the FavProgram table's SQL through Room, turning rows into KeySpec objects and back. The
 * constructor builds a FavProgramInsert, which binds a KeySpec to an INSERT, and a
 * FavProgramDelete, which holds the shared DELETE; each write runs in its own transaction on the
 * shared database. Reads acquire a pooled RoomSQLiteQuery, map every row by column name, then
 * close the cursor and release the query in finally. Every public method asserts it is off the
 * main thread before it touches the database.
 */
package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeySpec;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavProgramDaoImpl extends FavProgramDao {
    /**
     * Database passed to the constructor; every transaction and query here runs on it, and both
     * adapters share it.
     */
    public final RoomDatabase __db;
    public final FavProgramDelete __deletionAdapterOfFavProgram;
    public final FavProgramInsert __insertionAdapterOfFavProgram;

    public FavProgramDaoImpl(KKDataBase database) {
        this.__db = database;
        this.__insertionAdapterOfFavProgram = new FavProgramInsert(database);
        this.__deletionAdapterOfFavProgram = new FavProgramDelete(database);
    }

    @Override
    public void insert(KeySpec keySpec) {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries.
        this.__db.assertNotMainThread();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back; OR ABORT in FavProgramInsert turns a constraint clash into such a throw.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFavProgram.insert(keySpec);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(int typeid, String resId) {
        this.__db.assertNotMainThread();
        // acquire lends out the shared compiled DELETE, and the release in finally hands it back
        // for the next call.
        SupportSQLiteStatement statement = this.__deletionAdapterOfFavProgram.acquire();
        statement.bindLong(1, typeid);
        // A null resId binds NULL, and resId = NULL is never true in SQL, so nothing is deleted.
        if (resId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, resId);
        }
        // Binding happens before beginTransaction(). setTransactionSuccessful() follows only a
        // successful executeUpdateDelete(), and the statement is handed back in finally even if
        // it throws.
        this.__db.beginTransaction();
        try {
            // The deleted-row count is discarded, so deleting a pair that has no row completes
            // without error.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deletionAdapterOfFavProgram.release(statement);
        }
    }

    @Override
    public ArrayList getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from FavProgram", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query);
        try {
            // Lookups by name throw if a column is missing, and they do not depend on column
            // order.
            int fpidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fpid");
            int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeid");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int thumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            // Sized from the row count; an empty table yields an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                KeySpec keySpec = new KeySpec();
                // Mapping is fpid to count, typeid to flags, resId to name, name to description,
                // thumb to url, startTime to createdAt and endTime to updatedAt, the reverse of
                // FavProgramInsert's binding.
                keySpec.count = cursor.getInt(fpidIndex);
                // typeid is read through getShort, so flags comes back as a 16-bit value, although
                // insert writes it with bindLong.
                keySpec.flags = cursor.getShort(typeIdIndex);
                keySpec.name = cursor.isNull(resIdIndex) ? null : cursor.getString(resIdIndex);
                keySpec.description = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                keySpec.url = cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex);
                keySpec.createdAt = cursor.getLong(startTimeIndex);
                keySpec.updatedAt = cursor.getLong(endTimeIndex);
                arrayList.add(keySpec);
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
    public KeySpec find(int typeid, String resId) {
        // Two placeholders, filled as typeid and then resId to match the WHERE clause.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from FavProgram where typeid=? and resId=?", 2);
        query.bindLong(1, typeid);
        // A null resId binds NULL, which resId=? never matches, so find then returns null.
        if (resId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, resId);
        }
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query);
        try {
            int fpidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fpid");
            int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeid");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int thumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            KeySpec keySpec = null;
            // Only the first match is used and any others are ignored; with no match the method
            // returns null.
            if (cursor.moveToFirst()) {
                KeySpec found = new KeySpec();
                found.count = cursor.getInt(fpidIndex);
                found.flags = cursor.getShort(typeIdIndex);
                found.name = cursor.isNull(resIdIndex) ? null : cursor.getString(resIdIndex);
                found.description = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                found.url = cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex);
                found.createdAt = cursor.getLong(startTimeIndex);
                found.updatedAt = cursor.getLong(endTimeIndex);
                keySpec = found;
            }
            return keySpec;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
