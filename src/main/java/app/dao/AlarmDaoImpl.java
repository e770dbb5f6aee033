/*
 * Reads and writes the Alarm table on top of a RoomDatabase. The constructor builds an insert, a
 * delete and an update adapter over the same database, and each write method hands its Alarm to
 * the matching adapter. getAllAlarms() runs a plain select over every row and builds one Alarm per
 * row, so reads and writes share only the database field. Every method first calls
 * assertNotMainThread(), so callers must run these methods off the main thread.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.Alarm;

import java.util.ArrayList;

/**
 * Alarm table access. Each write runs its adapter between database.beginTransaction() and database.setTransactionSuccessful(), with
 * database.endTransaction() in finally so it runs even when the adapter throws.
 */
public final class AlarmDaoImpl extends AlarmDao {
    /**
     * Shared with all three adapters, which compile their statements against it; each write method
     * begins and ends its transaction on this same object.
     */
    public final RoomDatabase database;
    public final AlarmInsert alarmInsertAdapter;
    public final AlarmDeleteAdapter alarmDeleteAdapter;
    public final AlarmUpdate alarmUpdateAdapter;

    /**
     * The update adapter's handle() binds the Alarm and runs the update. The changed-row count
     * that handle() yields is dropped, so an Alarm that matches no row changes nothing and raises
     * no error.
     */
    @Override
    public final void updateAlarm(Alarm alarm) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            this.alarmUpdateAdapter.handle(alarm);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final ArrayList getAllAlarms() {
        // A pooled query with no arguments; release() in finally hands it back after the cursor is
        // closed, even if a column lookup throws.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from Alarm", 0);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        try {
            // All eleven columns are looked up by name once, before the loop, so a missing column
            // throws before any row is read.
            int alarmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alarmId");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resId");
            int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeId");
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            int snIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sn");
            int cnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cname");
            int thumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            int isHdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHd");
            // Sized to the row count; an empty table gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Alarm alarm = new Alarm();
                alarm.alarmId = cursor.getInt(alarmIdIndex);
                // Text columns holding SQL NULL become null fields instead of going through
                // getString; the int columns are read directly.
                alarm.resId = cursor.isNull(resIdIndex) ? null : cursor.getString(resIdIndex);
                alarm.typeId = cursor.getInt(typeIdIndex);
                alarm.eventId = cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex);
                alarm.sn = cursor.isNull(snIndex) ? null : cursor.getString(snIndex);
                alarm.cname = cursor.isNull(cnameIndex) ? null : cursor.getString(cnameIndex);
                alarm.thumb = cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex);
                alarm.startTime = cursor.isNull(startTimeIndex) ? null : cursor.getString(startTimeIndex);
                alarm.endTime = cursor.isNull(endTimeIndex) ? null : cursor.getString(endTimeIndex);
                alarm.cid = cursor.getInt(cidIndex);
                alarm.isHd = cursor.getInt(isHdIndex);
                arrayList.add(alarm);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Hands the Alarm to the insert adapter; unlike the RemoteKey insert, no row id reaches the
     * caller.
     */
    @Override
    public final void insertAlarm(Alarm alarm) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            this.alarmInsertAdapter.insert(alarm);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Passes the Alarm to the delete adapter; as with update, no row count reaches the caller.
     */
    @Override
    public final void deleteAlarm(Alarm alarm) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            this.alarmDeleteAdapter.handle(alarm);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Takes the concrete KKDataBase, stores it as a RoomDatabase and gives that same instance to
     * each adapter.
     */
    public AlarmDaoImpl(KKDataBase database) {
        this.database = database;
        this.alarmInsertAdapter = new AlarmInsert(database);
        this.alarmDeleteAdapter = new AlarmDeleteAdapter(database);
        this.alarmUpdateAdapter = new AlarmUpdate(database);
    }
}
