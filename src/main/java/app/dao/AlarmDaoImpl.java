package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.Alarm;

import java.util.ArrayList;

/**
 * Alarm table access. Each write runs its adapter between database.c() and database.i(), with
 * database.g() in finally so it runs even when the adapter throws.
 */
public final class AlarmDaoImpl extends AlarmDao {
    public final t0.i_2 database;
    public final AlarmInsert alarmInsertAdapter;
    public final AlarmDeleteAdapter alarmDeleteAdapter;
    public final AlarmUpdate alarmUpdateAdapter;

    @Override
    public final void updateAlarm(Alarm alarm) {
        t0.i_2 database = this.database;
        database.b();
        database.c();
        try {
            this.alarmUpdateAdapter.e(alarm);
            database.i();
        } finally {
            database.g();
        }
    }

    @Override
    public final ArrayList getAllAlarms() {
        // No ORDER BY clause, so the list comes back in whatever order SQLite returns the rows.
        t0.k_2 query = t0.k_2.i(0, "select * from Alarm");
        t0.i_2 database = this.database;
        database.b();
        Cursor cursor = database.h(query);
        try {
            // Column positions are resolved once, before the loop, not per row.
            int alarmIdIndex = v0.b_2.a(cursor, "alarmId");
            int resIdIndex = v0.b_2.a(cursor, "resId");
            int typeIdIndex = v0.b_2.a(cursor, "typeId");
            int eventIdIndex = v0.b_2.a(cursor, "eventId");
            int snIndex = v0.b_2.a(cursor, "sn");
            int cnameIndex = v0.b_2.a(cursor, "cname");
            int thumbIndex = v0.b_2.a(cursor, "thumb");
            int startTimeIndex = v0.b_2.a(cursor, "startTime");
            int endTimeIndex = v0.b_2.a(cursor, "endTime");
            int cidIndex = v0.b_2.a(cursor, "cid");
            int isHdIndex = v0.b_2.a(cursor, "isHd");
            // Capacity comes from the row count; an empty table gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Alarm alarm = new Alarm();
                alarm.alarmId = cursor.getInt(alarmIdIndex);
                // Text columns are checked with isNull so SQL NULL stays null; int columns are
                // read directly.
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
            query.o();
        }
    }

    @Override
    public final void insertAlarm(Alarm alarm) {
        t0.i_2 database = this.database;
        database.b();
        database.c();
        try {
            this.alarmInsertAdapter.f(alarm);
            database.i();
        } finally {
            database.g();
        }
    }

    @Override
    public final void deleteAlarm(Alarm alarm) {
        t0.i_2 database = this.database;
        database.b();
        database.c();
        try {
            this.alarmDeleteAdapter.e(alarm);
            database.i();
        } finally {
            database.g();
        }
    }

    /**
     * All three adapters are built on the same database object this DAO uses for its transactions.
     */
    public AlarmDaoImpl(KKDataBase database) {
        this.database = database;
        this.alarmInsertAdapter = new AlarmInsert(database);
        this.alarmDeleteAdapter = new AlarmDeleteAdapter(database);
        this.alarmUpdateAdapter = new AlarmUpdate(database);
    }
}
