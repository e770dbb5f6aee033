/*
 * Defines the Room database for ten tables. It creates their schema, checks a database file
 * against the expected columns, tracks changes, empties or drops every table, and hands out one
 * lazily built DAO per table. createOpenHelper wraps a delegate in RoomOpenHelper, which calls
 * createAllTables, onValidateSchema, dropAllTables and onOpen as the database is created or
 * opened. onOpen stores the database and starts the tracker built by createInvalidationTracker.
 * TABLES drives dropping and clearing, while the CREATE statements, the column checks and the
 * tracker list each repeat the same ten names in the same order. The DAO getters share this
 * object's monitor and cache each DAO in a volatile field.
 */
package com.seldeno.app.model;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.TableInfo;

import app.dao.AcSpecModeDao;
import app.dao.AcSpecModeDaoImpl;
import app.dao.AlarmDao;
import app.dao.AlarmDaoImpl;
import app.dao.FavChannelDao;
import app.dao.FavChannelDaoImpl;
import app.dao.FavProgramDao;
import app.dao.FavProgramDaoImpl;
import app.dao.GroupDao;
import app.dao.LineupChDao;
import app.dao.LineupChannelDaoImpl;
import app.dao.LineupFullDao;
import app.dao.LineupFullDaoImpl;
import app.dao.RemoteDataDao;
import app.dao.RemoteDataDaoImpl;
import app.dao.RemoteKeyDao;
import app.dao.RemoteKeyDaoImpl;
import app.dao.StbExtraDaoImpl;
import app.dao.UserDeviceDao;
import app.dao.UserDeviceDaoImpl;

/**
 * Wires ten tables to their DAOs. Each table created in the open callback also has a column check
 * there, a name in the tracker list in createInvalidationTracker() and a DAO getter below, and the four must agree.
 */
public final class KKDataBase_Impl extends KKDataBase {
    /**
     * Each DAO field starts null and is set once, under the lock, by its getter. volatile lets a
     * thread that reads the field outside the lock see a fully built DAO, not a half-constructed
     * one.
     */
    public volatile RemoteKeyDaoImpl remoteKeyDao;
    /**
     * Declared as UserDeviceDaoImpl, but getUserDeviceDao hands it out as UserDeviceDao.
     */
    public volatile UserDeviceDaoImpl userDeviceDao;
    /**
     * Filled only by getRemoteDataDao, and afterwards the same instance is returned on every call.
     */
    public volatile RemoteDataDaoImpl remoteDataDao;
    /**
     * Holds a LineupChannelDaoImpl, which getLineupChDao returns as a LineupChDao.
     */
    public volatile LineupChannelDaoImpl lineupChDao;
    /**
     * Filled only by getLineupFullDao, which builds it with this database.
     */
    public volatile LineupFullDaoImpl lineupFullDao;
    /**
     * Typed as StbExtraDaoImpl although its getter returns it as GroupDao, so code that reads this
     * public field gets the concrete class.
     */
    public volatile StbExtraDaoImpl groupDao;
    /**
     * Filled by getAlarmDao, the first getter in the file that uses the double check.
     */
    public volatile AlarmDaoImpl alarmDao;
    /**
     * Cached FavChannel DAO, set once by getFavChannelDao.
     */
    public volatile FavChannelDaoImpl favChannelDao;
    /**
     * Cached FavProgram DAO, set once by getFavProgramDao.
     */
    public volatile FavProgramDaoImpl favProgramDao;
    /**
     * Cached AcSpecMode DAO, set once by getAcSpecModeDao.
     */
    public volatile AcSpecModeDaoImpl acSpecModeDao;

    /**
     * Passed twice to RoomOpenHelper and also written as a literal into room_master_table by
     * createAllTables. The constant and that literal must stay identical, or the hash stored in a
     * new file will not equal the hash this code expects when it opens the file.
     */
    static final String IDENTITY_HASH = "e772e7fbcf9937bbc8ce7deff4ad7d04";
    /**
     * Used only by dropAllTables and clearAllTables. It leaves out room_master_table, so dropping
     * or clearing never removes the stored hash row. Its order matches the CREATE statements and
     * the tracker list.
     */
    static final String[] TABLES = {"RemoteKey", "Alarm", "UserDevice", "RemoteData", "LineupCh", "LineupFull", "StbExtra", "FavChannel", "FavProgram", "AcSpecMode"};

    // Builds the open helper that creates the tables and checks their schema.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 passed to the delegate is the schema version. The same IDENTITY_HASH follows the
        // delegate as both of RoomOpenHelper's hash arguments.
        RoomOpenHelper _openCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            // Creates every table and stores the schema identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // No statement declares REFERENCES, so the order of these CREATE statements
                // carries no dependency. IF NOT EXISTS leaves an existing table untouched even
                // when its columns differ, and such a table then fails its comparison in onValidateSchema().
                db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteKey` (`rkid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isLearn` INTEGER NOT NULL, `did` INTEGER NOT NULL, `lrid` INTEGER NOT NULL, `rid` INTEGER NOT NULL, `fre` INTEGER NOT NULL, `type` INTEGER NOT NULL, `fid` INTEGER NOT NULL, `fkey` TEXT, `fname` TEXT, `format` INTEGER NOT NULL, `scode` TEXT, `dcode` TEXT, `pulse` TEXT, `exts` BLOB)");
                // startTime and endTime are TEXT here but INTEGER in FavProgram. Each check in onValidateSchema()
                // uses its own table's type, so column entries cannot be copied between tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Alarm` (`alarmId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resId` TEXT, `typeId` INTEGER NOT NULL, `eventId` TEXT, `sn` TEXT, `cname` TEXT, `thumb` TEXT, `startTime` TEXT, `endTime` TEXT, `cid` INTEGER NOT NULL, `isHd` INTEGER NOT NULL)");
                // rank defaults to -1. The rank entry in onValidateSchema() repeats "-1", so the two must change
                // together.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserDevice` (`did` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dtype` INTEGER NOT NULL, `rid` INTEGER NOT NULL, `name` TEXT, `brandName` TEXT, `rank` INTEGER NOT NULL DEFAULT -1, `brandId` INTEGER NOT NULL, `model` TEXT, `addFrom` INTEGER NOT NULL, `groupId` TEXT)");
                // RemoteData repeats the did, rid, fre, type and exts columns of RemoteKey, and
                // its primary key lrid has the same name as a plain column in RemoteKey. No
                // foreign key links the two tables, so the database does not enforce any match
                // between them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteData` (`lrid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `did` INTEGER NOT NULL, `rid` INTEGER NOT NULL, `fre` INTEGER NOT NULL, `type` INTEGER NOT NULL, `exts` BLOB, `extJSON` TEXT, `keyGroups` TEXT)");
                // The column is spelled linupId. The check for this column in onValidateSchema
                // uses the same spelling, so renaming it in only one place makes the schema check
                // fail.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LineupCh` (`lcid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` INTEGER NOT NULL, `name` TEXT, `num` INTEGER NOT NULL, `logo` TEXT, `ishidden` INTEGER NOT NULL, `isHd` INTEGER NOT NULL, `countryId` TEXT, `linupId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `fee` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `encnum` BLOB, `encname` BLOB)");
                // The ten-column LineupFull layout here must match the ten entries in its column
                // map, which is also presized to 10.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LineupFull` (`llid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lid` INTEGER NOT NULL, `did` INTEGER NOT NULL, `type` INTEGER NOT NULL, `mson` TEXT, `tvsId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `tvrid` INTEGER NOT NULL, `stbrid` INTEGER NOT NULL, `fre` INTEGER NOT NULL)");
                // lineupid and bindTvDid both default to -1, and their entries in onValidateSchema() repeat it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `StbExtra` (`extid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `did` INTEGER NOT NULL, `areaid` INTEGER NOT NULL, `spid` INTEGER NOT NULL, `lineupid` INTEGER NOT NULL DEFAULT -1, `bindTvDid` INTEGER NOT NULL DEFAULT -1, `edited` INTEGER NOT NULL)");
                // isHd is INTEGER NOT NULL here, as it is in Alarm and LineupCh, and each of those
                // tables has its own matching check entry.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FavChannel` (`fcid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` INTEGER NOT NULL, `ctryid` TEXT, `isHd` INTEGER NOT NULL, `cname` TEXT, `clogo` TEXT)");
                // startTime and endTime are NOT NULL integers here, so their check entries pass
                // true for notNull.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FavProgram` (`fpid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeid` INTEGER NOT NULL, `resId` TEXT, `name` TEXT, `thumb` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)");
                // desc is a SQL keyword, so it must stay quoted with backticks in this statement.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AcSpecMode` (`acmid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `did` INTEGER NOT NULL, `name` TEXT, `desc` TEXT, `acstate` TEXT)");
                // The bookkeeping table holds the schema's identity hash. It is not in TABLES or
                // the tracker list, so it is never tracked, cleared or dropped by this class.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed id 42 keeps a single row. Running it again
                // overwrites the hash in that row instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e772e7fbcf9937bbc8ce7deff4ad7d04')");
            }

            // Compares every table in the database with the expected schema.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The map is presized to the table's column count, which is 15 for RemoteKey. The
                // Column arguments are name, declared type, notNull, primary-key position (1 for
                // the key, 0 otherwise), default value and a source flag.
                final HashMap<String, TableInfo.Column> _columnsRemoteKey = new HashMap<String, TableInfo.Column>(15);
                // The primary key rkid is the only column with position 1. Every table here has a
                // single-column integer key.
                _columnsRemoteKey.put("rkid", new TableInfo.Column("rkid", "INTEGER", true, 1, null, 1));
                _columnsRemoteKey.put("isLearn", new TableInfo.Column("isLearn", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("did", new TableInfo.Column("did", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("lrid", new TableInfo.Column("lrid", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("rid", new TableInfo.Column("rid", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("fre", new TableInfo.Column("fre", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("fid", new TableInfo.Column("fid", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("fkey", new TableInfo.Column("fkey", "TEXT", false, 0, null, 1));
                _columnsRemoteKey.put("fname", new TableInfo.Column("fname", "TEXT", false, 0, null, 1));
                _columnsRemoteKey.put("format", new TableInfo.Column("format", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("scode", new TableInfo.Column("scode", "TEXT", false, 0, null, 1));
                _columnsRemoteKey.put("dcode", new TableInfo.Column("dcode", "TEXT", false, 0, null, 1));
                _columnsRemoteKey.put("pulse", new TableInfo.Column("pulse", "TEXT", false, 0, null, 1));
                _columnsRemoteKey.put("exts", new TableInfo.Column("exts", "BLOB", false, 0, null, 1));
                // The empty sets mean the expected table has no foreign keys and no indices.
                // Adding an index or a REFERENCES clause to the CREATE statement needs a matching
                // entry here.
                final HashSet _foreignKeysRemoteKey = new HashSet(0);
                final HashSet _indicesRemoteKey = new HashSet(0);
                final TableInfo _infoRemoteKey = new TableInfo("RemoteKey", _columnsRemoteKey, _foreignKeysRemoteKey, _indicesRemoteKey);
                // TableInfo.read reads the table's current layout from the open database, and
                // equals then compares it with the expected TableInfo built above.
                final TableInfo _existingRemoteKey = TableInfo.read(db, "RemoteKey");
                // The method returns at the first table that differs, so tables later in the
                // sequence are not checked in that call.
                if (! _infoRemoteKey.equals(_existingRemoteKey)) {
                    // The failure message names the table, then its entity class, then both
                    // layouts. For example, an Alarm table whose startTime column is INTEGER would
                    // print the TEXT expectation under Expected and the INTEGER column under
                    // Found.
                    return new RoomOpenHelper.ValidationResult(false, "RemoteKey(com.seldeno.app.model.entity.RemoteKey).\n"
                            + " Expected:\n" + _infoRemoteKey + "\n"
                            + " Found:\n" + _existingRemoteKey);
                }
                // Alarm has 11 columns, and the map is sized to 11 to match.
                final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(11);
                _columnsAlarm.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 1, null, 1));
                _columnsAlarm.put("resId", new TableInfo.Column("resId", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("cname", new TableInfo.Column("cname", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                // TEXT with notNull false matches the nullable startTime in Alarm's CREATE
                // statement, which differs from the INTEGER NOT NULL startTime that FavProgram
                // expects.
                _columnsAlarm.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("isHd", new TableInfo.Column("isHd", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysAlarm = new HashSet(0);
                final HashSet _indicesAlarm = new HashSet(0);
                final TableInfo _infoAlarm = new TableInfo("Alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
                final TableInfo _existingAlarm = TableInfo.read(db, "Alarm");
                if (! _infoAlarm.equals(_existingAlarm)) {
                    return new RoomOpenHelper.ValidationResult(false, "Alarm(com.seldeno.app.model.entity.Alarm).\n"
                            + " Expected:\n" + _infoAlarm + "\n"
                            + " Found:\n" + _existingAlarm);
                }
                // The UserDevice check follows the same pattern. Only its rank entry carries a
                // default value.
                final HashMap<String, TableInfo.Column> _columnsUserDevice = new HashMap<String, TableInfo.Column>(10);
                _columnsUserDevice.put("did", new TableInfo.Column("did", "INTEGER", true, 1, null, 1));
                _columnsUserDevice.put("dtype", new TableInfo.Column("dtype", "INTEGER", true, 0, null, 1));
                _columnsUserDevice.put("rid", new TableInfo.Column("rid", "INTEGER", true, 0, null, 1));
                _columnsUserDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsUserDevice.put("brandName", new TableInfo.Column("brandName", "TEXT", false, 0, null, 1));
                // The default is compared as the string "-1" against the DEFAULT clause that the
                // database reports, so changing either one alone makes this table fail the check.
                _columnsUserDevice.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, "-1", 1));
                _columnsUserDevice.put("brandId", new TableInfo.Column("brandId", "INTEGER", true, 0, null, 1));
                _columnsUserDevice.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
                _columnsUserDevice.put("addFrom", new TableInfo.Column("addFrom", "INTEGER", true, 0, null, 1));
                _columnsUserDevice.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysUserDevice = new HashSet(0);
                final HashSet _indicesUserDevice = new HashSet(0);
                final TableInfo _infoUserDevice = new TableInfo("UserDevice", _columnsUserDevice, _foreignKeysUserDevice, _indicesUserDevice);
                final TableInfo _existingUserDevice = TableInfo.read(db, "UserDevice");
                if (! _infoUserDevice.equals(_existingUserDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserDevice(com.seldeno.app.model.entity.UserDevice).\n"
                            + " Expected:\n" + _infoUserDevice + "\n"
                            + " Found:\n" + _existingUserDevice);
                }
                // RemoteData is checked with 8 columns. Its exts entry is BLOB and nullable, like
                // the exts entry in RemoteKey.
                final HashMap<String, TableInfo.Column> _columnsRemoteData = new HashMap<String, TableInfo.Column>(8);
                _columnsRemoteData.put("lrid", new TableInfo.Column("lrid", "INTEGER", true, 1, null, 1));
                _columnsRemoteData.put("did", new TableInfo.Column("did", "INTEGER", true, 0, null, 1));
                _columnsRemoteData.put("rid", new TableInfo.Column("rid", "INTEGER", true, 0, null, 1));
                _columnsRemoteData.put("fre", new TableInfo.Column("fre", "INTEGER", true, 0, null, 1));
                _columnsRemoteData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsRemoteData.put("exts", new TableInfo.Column("exts", "BLOB", false, 0, null, 1));
                _columnsRemoteData.put("extJSON", new TableInfo.Column("extJSON", "TEXT", false, 0, null, 1));
                _columnsRemoteData.put("keyGroups", new TableInfo.Column("keyGroups", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysRemoteData = new HashSet(0);
                final HashSet _indicesRemoteData = new HashSet(0);
                final TableInfo _infoRemoteData = new TableInfo("RemoteData", _columnsRemoteData, _foreignKeysRemoteData, _indicesRemoteData);
                final TableInfo _existingRemoteData = TableInfo.read(db, "RemoteData");
                if (! _infoRemoteData.equals(_existingRemoteData)) {
                    return new RoomOpenHelper.ValidationResult(false, "RemoteData(com.seldeno.app.model.entity.RemoteData).\n"
                            + " Expected:\n" + _infoRemoteData + "\n"
                            + " Found:\n" + _existingRemoteData);
                }
                // LineupCh has 15 columns, two of them nullable BLOBs, encnum and encname.
                final HashMap<String, TableInfo.Column> _columnsLineupCh = new HashMap<String, TableInfo.Column>(15);
                _columnsLineupCh.put("lcid", new TableInfo.Column("lcid", "INTEGER", true, 1, null, 1));
                _columnsLineupCh.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsLineupCh.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
                _columnsLineupCh.put("ishidden", new TableInfo.Column("ishidden", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("isHd", new TableInfo.Column("isHd", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, 1));
                _columnsLineupCh.put("linupId", new TableInfo.Column("linupId", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("fee", new TableInfo.Column("fee", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("encnum", new TableInfo.Column("encnum", "BLOB", false, 0, null, 1));
                _columnsLineupCh.put("encname", new TableInfo.Column("encname", "BLOB", false, 0, null, 1));
                final HashSet _foreignKeysLineupCh = new HashSet(0);
                final HashSet _indicesLineupCh = new HashSet(0);
                final TableInfo _infoLineupCh = new TableInfo("LineupCh", _columnsLineupCh, _foreignKeysLineupCh, _indicesLineupCh);
                final TableInfo _existingLineupCh = TableInfo.read(db, "LineupCh");
                if (! _infoLineupCh.equals(_existingLineupCh)) {
                    return new RoomOpenHelper.ValidationResult(false, "LineupCh(com.seldeno.app.model.entity.LineupCh).\n"
                            + " Expected:\n" + _infoLineupCh + "\n"
                            + " Found:\n" + _existingLineupCh);
                }
                // LineupFull has 10 columns. Only mson is nullable text.
                final HashMap<String, TableInfo.Column> _columnsLineupFull = new HashMap<String, TableInfo.Column>(10);
                _columnsLineupFull.put("llid", new TableInfo.Column("llid", "INTEGER", true, 1, null, 1));
                _columnsLineupFull.put("lid", new TableInfo.Column("lid", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("did", new TableInfo.Column("did", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("mson", new TableInfo.Column("mson", "TEXT", false, 0, null, 1));
                _columnsLineupFull.put("tvsId", new TableInfo.Column("tvsId", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("tvrid", new TableInfo.Column("tvrid", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("stbrid", new TableInfo.Column("stbrid", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("fre", new TableInfo.Column("fre", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysLineupFull = new HashSet(0);
                final HashSet _indicesLineupFull = new HashSet(0);
                final TableInfo _infoLineupFull = new TableInfo("LineupFull", _columnsLineupFull, _foreignKeysLineupFull, _indicesLineupFull);
                final TableInfo _existingLineupFull = TableInfo.read(db, "LineupFull");
                if (! _infoLineupFull.equals(_existingLineupFull)) {
                    return new RoomOpenHelper.ValidationResult(false, "LineupFull(com.seldeno.app.model.entity.LineupFull).\n"
                            + " Expected:\n" + _infoLineupFull + "\n"
                            + " Found:\n" + _existingLineupFull);
                }
                // StbExtra is the table behind the DAO that getGroupDao returns.
                final HashMap<String, TableInfo.Column> _columnsStbExtra = new HashMap<String, TableInfo.Column>(7);
                _columnsStbExtra.put("extid", new TableInfo.Column("extid", "INTEGER", true, 1, null, 1));
                _columnsStbExtra.put("did", new TableInfo.Column("did", "INTEGER", true, 0, null, 1));
                _columnsStbExtra.put("areaid", new TableInfo.Column("areaid", "INTEGER", true, 0, null, 1));
                _columnsStbExtra.put("spid", new TableInfo.Column("spid", "INTEGER", true, 0, null, 1));
                // lineupid and bindTvDid are the only entries in this table with a non-null
                // default, "-1".
                _columnsStbExtra.put("lineupid", new TableInfo.Column("lineupid", "INTEGER", true, 0, "-1", 1));
                _columnsStbExtra.put("bindTvDid", new TableInfo.Column("bindTvDid", "INTEGER", true, 0, "-1", 1));
                _columnsStbExtra.put("edited", new TableInfo.Column("edited", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysStbExtra = new HashSet(0);
                final HashSet _indicesStbExtra = new HashSet(0);
                final TableInfo _infoStbExtra = new TableInfo("StbExtra", _columnsStbExtra, _foreignKeysStbExtra, _indicesStbExtra);
                final TableInfo _existingStbExtra = TableInfo.read(db, "StbExtra");
                if (! _infoStbExtra.equals(_existingStbExtra)) {
                    return new RoomOpenHelper.ValidationResult(false, "StbExtra(com.seldeno.app.model.entity.StbExtra).\n"
                            + " Expected:\n" + _infoStbExtra + "\n"
                            + " Found:\n" + _existingStbExtra);
                }
                // FavChannel expects 6 columns. cid and isHd are NOT NULL, and the text columns
                // are nullable.
                final HashMap<String, TableInfo.Column> _columnsFavChannel = new HashMap<String, TableInfo.Column>(6);
                _columnsFavChannel.put("fcid", new TableInfo.Column("fcid", "INTEGER", true, 1, null, 1));
                _columnsFavChannel.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0, null, 1));
                _columnsFavChannel.put("ctryid", new TableInfo.Column("ctryid", "TEXT", false, 0, null, 1));
                _columnsFavChannel.put("isHd", new TableInfo.Column("isHd", "INTEGER", true, 0, null, 1));
                _columnsFavChannel.put("cname", new TableInfo.Column("cname", "TEXT", false, 0, null, 1));
                _columnsFavChannel.put("clogo", new TableInfo.Column("clogo", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysFavChannel = new HashSet(0);
                final HashSet _indicesFavChannel = new HashSet(0);
                final TableInfo _infoFavChannel = new TableInfo("FavChannel", _columnsFavChannel, _foreignKeysFavChannel, _indicesFavChannel);
                final TableInfo _existingFavChannel = TableInfo.read(db, "FavChannel");
                if (! _infoFavChannel.equals(_existingFavChannel)) {
                    return new RoomOpenHelper.ValidationResult(false, "FavChannel(com.seldeno.app.model.entity.FavChannel).\n"
                            + " Expected:\n" + _infoFavChannel + "\n"
                            + " Found:\n" + _existingFavChannel);
                }
                // FavProgram's check expects INTEGER NOT NULL for both time columns.
                final HashMap<String, TableInfo.Column> _columnsFavProgram = new HashMap<String, TableInfo.Column>(7);
                _columnsFavProgram.put("fpid", new TableInfo.Column("fpid", "INTEGER", true, 1, null, 1));
                _columnsFavProgram.put("typeid", new TableInfo.Column("typeid", "INTEGER", true, 0, null, 1));
                _columnsFavProgram.put("resId", new TableInfo.Column("resId", "TEXT", false, 0, null, 1));
                _columnsFavProgram.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsFavProgram.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsFavProgram.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                _columnsFavProgram.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysFavProgram = new HashSet(0);
                final HashSet _indicesFavProgram = new HashSet(0);
                final TableInfo _infoFavProgram = new TableInfo("FavProgram", _columnsFavProgram, _foreignKeysFavProgram, _indicesFavProgram);
                final TableInfo _existingFavProgram = TableInfo.read(db, "FavProgram");
                if (! _infoFavProgram.equals(_existingFavProgram)) {
                    return new RoomOpenHelper.ValidationResult(false, "FavProgram(com.seldeno.app.model.entity.FavProgram).\n"
                            + " Expected:\n" + _infoFavProgram + "\n"
                            + " Found:\n" + _existingFavProgram);
                }
                // AcSpecMode is the last table checked, and it matches the last CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsAcSpecMode = new HashMap<String, TableInfo.Column>(5);
                _columnsAcSpecMode.put("acmid", new TableInfo.Column("acmid", "INTEGER", true, 1, null, 1));
                _columnsAcSpecMode.put("did", new TableInfo.Column("did", "INTEGER", true, 0, null, 1));
                _columnsAcSpecMode.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsAcSpecMode.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
                _columnsAcSpecMode.put("acstate", new TableInfo.Column("acstate", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAcSpecMode = new HashSet(0);
                final HashSet _indicesAcSpecMode = new HashSet(0);
                final TableInfo _infoAcSpecMode = new TableInfo("AcSpecMode", _columnsAcSpecMode, _foreignKeysAcSpecMode, _indicesAcSpecMode);
                final TableInfo _existingAcSpecMode = TableInfo.read(db, "AcSpecMode");
                if (! _infoAcSpecMode.equals(_existingAcSpecMode)) {
                    return new RoomOpenHelper.ValidationResult(false, "AcSpecMode(com.seldeno.app.model.entity.AcSpecMode).\n"
                            + " Expected:\n" + _infoAcSpecMode + "\n"
                            + " Found:\n" + _existingAcSpecMode);
                }
                // Reached only when all ten tables matched, so a null message accompanies the
                // success flag.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Drops every table named in TABLES. IF EXISTS lets the loop go on past a table that
            // is already missing, and room_master_table is left in place.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            // No rows are seeded when the database is created.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            // mDatabase is set before the tracker is initialized, so the tracker starts on the
            // database that was just opened.
            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The context is needed by the open-helper configuration builder, so a missing context
        // fails here with IllegalArgumentException before any helper is built.
        final Context context = databaseConfiguration.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Fails early when no open-helper factory is configured.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(databaseConfiguration.name).callback(_openCallback).build());
    }

    // Tracks changes on every table; there are no shadow tables or views.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No table has a shadow table and no view is declared, so both maps are empty and the
        // tracker watches only the listed base tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These ten names must match TABLES and the CREATE statements. A table left out here would
        // not notify observers when it changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RemoteKey","Alarm","UserDevice","RemoteData","LineupCh","LineupFull","StbExtra","FavChannel","FavProgram","AcSpecMode");
    }

    /**
     * Deletes every row of every table in TABLES but keeps the tables and room_master_table.
     */
    @Override
    public void clearAllTables() {
        // Room's check rejects a call on the main thread unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        // The writable database is fetched before the transaction begins, because the finally
        // block uses it for the checkpoint and VACUUM.
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All the deletes run in one transaction. If any DELETE throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the deletes that
            // were already made.
            super.beginTransaction();
            for (String table : TABLES) {
                // DELETE leaves the AUTOINCREMENT counters in sqlite_sequence untouched, so new
                // rows get ids above the highest id used before the clear.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete. The full checkpoint copies the write-ahead log back
            // into the main file, and the returned cursor is closed right away.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction. If this method was called within an outer
            // transaction, the database is still in a transaction here, so VACUUM is skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    // None of the DAOs needs a type converter.
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each of the ten DAO interfaces to an empty list. GroupDao stands for the
        // StbExtraDaoImpl that getGroupDao builds.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RemoteKeyDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UserDeviceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RemoteDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LineupChDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LineupFullDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GroupDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AlarmDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FavChannelDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FavProgramDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AcSpecModeDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation. The first null test skips the lock once the DAO exists. The
     * second test, inside the lock, stops two threads that both saw null from building two
     * AlarmDaoImpl instances.
     */
    @Override
    public final AlarmDao getAlarmDao() {
        // Fast path: the volatile read returns the cached DAO without taking the lock.
        if (alarmDao != null) {
            return alarmDao;
        } else {
            // Every getter locks on this same object, so building one DAO briefly blocks callers
            // of the other getters that also find their field null.
            synchronized(this) {
                if(alarmDao == null) {
                    alarmDao = new AlarmDaoImpl(this);
                }
                // Returns inside the lock, so the value returned is the one this thread or an
                // earlier thread stored.
                return alarmDao;
            }
        }
    }

    /**
     * Returns a UserDeviceDaoImpl under the UserDeviceDao type, built with the same double check as
     * getAlarmDao.
     */
    @Override
    public final UserDeviceDao getUserDeviceDao() {
        if (userDeviceDao != null) {
            return userDeviceDao;
        } else {
            synchronized(this) {
                if(userDeviceDao == null) {
                    userDeviceDao = new UserDeviceDaoImpl(this);
                }
                return userDeviceDao;
            }
        }
    }

    /**
     * Gives the same RemoteDataDaoImpl to every caller for the life of this database object.
     */
    @Override
    public final RemoteDataDao getRemoteDataDao() {
        // A non-null field means the DAO was fully built and published through the volatile write.
        if (remoteDataDao != null) {
            return remoteDataDao;
        } else {
            synchronized(this) {
                if(remoteDataDao == null) {
                    remoteDataDao = new RemoteDataDaoImpl(this);
                }
                return remoteDataDao;
            }
        }
    }

    /**
     * The field's type is LineupChannelDaoImpl, while this getter's declared return type is
     * LineupChDao.
     */
    @Override
    public final LineupChDao getLineupChDao() {
        if (lineupChDao != null) {
            return lineupChDao;
        } else {
            synchronized(this) {
                // If another thread set the field while this thread waited for the lock, the
                // existing instance is kept.
                if(lineupChDao == null) {
                    lineupChDao = new LineupChannelDaoImpl(this);
                }
                return lineupChDao;
            }
        }
    }

    /**
     * Same double check as the other getters, for LineupFullDaoImpl.
     */
    @Override
    public final LineupFullDao getLineupFullDao() {
        if (lineupFullDao != null) {
            return lineupFullDao;
        } else {
            synchronized(this) {
                if(lineupFullDao == null) {
                    // The DAO is built with this database, so it runs its queries through the same
                    // open helper.
                    lineupFullDao = new LineupFullDaoImpl(this);
                }
                return lineupFullDao;
            }
        }
    }

    /**
     * Returns the cached FavChannelDaoImpl or builds it once under the lock.
     */
    @Override
    public final FavChannelDao getFavChannelDao() {
        if (favChannelDao != null) {
            return favChannelDao;
        } else {
            synchronized(this) {
                if(favChannelDao == null) {
                    // Construction happens inside the lock, so at most one FavChannelDaoImpl is
                    // ever created for this object.
                    favChannelDao = new FavChannelDaoImpl(this);
                }
                return favChannelDao;
            }
        }
    }

    /**
     * Returns the cached FavProgramDaoImpl or builds it once under the lock.
     */
    @Override
    public final FavProgramDao getFavProgramDao() {
        if (favProgramDao != null) {
            return favProgramDao;
        } else {
            synchronized(this) {
                if(favProgramDao == null) {
                    // Built once. Later calls take the fast path outside the lock.
                    favProgramDao = new FavProgramDaoImpl(this);
                }
                return favProgramDao;
            }
        }
    }

    /**
     * Builds a StbExtraDaoImpl but returns it as GroupDao. The StbExtra table is tracked under its
     * own name in createInvalidationTracker().
     */
    @Override
    public final GroupDao getGroupDao() {
        if (groupDao != null) {
            return groupDao;
        } else {
            synchronized(this) {
                // The null check inside the lock prevents a second StbExtraDaoImpl when two
                // callers race past the first check.
                if(groupDao == null) {
                    groupDao = new StbExtraDaoImpl(this);
                }
                return groupDao;
            }
        }
    }

    /**
     * Returns the cached RemoteKeyDaoImpl or builds it once under the lock.
     */
    @Override
    public final RemoteKeyDao getRemoteKeyDao() {
        if (remoteKeyDao != null) {
            return remoteKeyDao;
        } else {
            synchronized(this) {
                if(remoteKeyDao == null) {
                    // The RemoteKey DAO is built only on first request, not when the database is
                    // opened.
                    remoteKeyDao = new RemoteKeyDaoImpl(this);
                }
                return remoteKeyDao;
            }
        }
    }

    /**
     * Returns the cached AcSpecModeDaoImpl or builds it once under the lock, like the other nine
     * getters.
     */
    @Override
    public final AcSpecModeDao getAcSpecModeDao() {
        if (acSpecModeDao != null) {
            return acSpecModeDao;
        } else {
            synchronized(this) {
                if(acSpecModeDao == null) {
                    // Built at most once under the shared lock, then returned to every later
                    // caller.
                    acSpecModeDao = new AcSpecModeDaoImpl(this);
                }
                return acSpecModeDao;
            }
        }
    }
}
