/*
 * Room database that exposes one DAO per stored data kind and is shared across the app through a
 * lazily built singleton. getInstance builds the database file named kkappdb on the first call and
 * returns that same object afterwards; callers get DAOs from it.
 */
package com.seldeno.app.model;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.seldeno.app.MyApp;

import app.dao.AcSpecModeDao;
import app.dao.AlarmDao;
import app.dao.FavChannelDao;
import app.dao.FavProgramDao;
import app.dao.GroupDao;
import app.dao.LineupChDao;
import app.dao.LineupFullDao;
import app.dao.RemoteDataDao;
import app.dao.RemoteKeyDao;
import app.dao.UserDeviceDao;

public abstract class KKDataBase extends RoomDatabase {

    public static KKDataBase instance;

    public static KKDataBase getInstance() {
        if (instance == null) {
            // MyApp.instance supplies the context and must already be set; the framework SQLite
            // open helper backs the file.
            instance = Room.databaseBuilder(MyApp.instance, KKDataBase.class, "kkappdb")
                .openHelperFactory(new FrameworkSQLiteOpenHelperFactory())
                .build();

        }
        return instance;
    }

    /**
     * Room generates the implementations of these abstract DAO accessors at build time.
     */
    public abstract UserDeviceDao getUserDeviceDao();

    public abstract LineupFullDao getLineupFullDao();

    public abstract LineupChDao getLineupChDao();

    public abstract RemoteDataDao getRemoteDataDao();

    public abstract RemoteKeyDao getRemoteKeyDao();

    public abstract FavProgramDao getFavProgramDao();

    public abstract FavChannelDao getFavChannelDao();

    public abstract AlarmDao getAlarmDao();

    public abstract GroupDao getGroupDao();

    public abstract AcSpecModeDao getAcSpecModeDao();
}
