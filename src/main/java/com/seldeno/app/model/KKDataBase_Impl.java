package com.seldeno.app.model;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t0.g;

import v0.c;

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
import app.dao.UserDeviceDao2;

/**
 * Wires ten tables to their DAOs. Each table created in the open callback also has a column check
 * there, a name in the tracker list in d() and a DAO getter below, and the four must agree.
 */
public final class KKDataBase_Impl extends KKDataBase {
    /**
     * Every DAO field is volatile, so the unlocked read in its getter sees a fully built instance
     * that another thread wrote under the lock.
     */
    public volatile RemoteKeyDaoImpl remoteKeyDao;
    /**
     * Declared as UserDeviceDao2, but getUserDeviceDao hands it out as UserDeviceDao.
     */
    public volatile UserDeviceDao2 userDeviceDao;
    public volatile RemoteDataDaoImpl remoteDataDao;
    public volatile LineupChannelDaoImpl lineupChDao;
    public volatile LineupFullDaoImpl lineupFullDao;
    /**
     * Holds the StbExtraDaoImpl that getGroupDao hands out as GroupDao. The field name follows the
     * getter, not the table.
     */
    public volatile StbExtraDaoImpl groupDao;
    public volatile AlarmDaoImpl alarmDao;
    public volatile FavChannelDaoImpl favChannelDao;
    public volatile FavProgramDaoImpl favProgramDao;
    public volatile AcSpecModeDaoImpl acSpecModeDao;

    // Builds the open helper that creates the tables and checks their schema.
    @Override
    public final w0.b_2 e(t0.b_2 databaseConfiguration) {
        // The create step and the check step below must describe the same ten tables. A table
        // added to only one of them is either left unchecked or fails every check.
        t0.j_2 _openCallback = new t0.j_2(databaseConfiguration, new t0.j_2.a_2() {
            // Creates every table and stores the schema identity hash.
            @Override
            public final void a(x0.a_2 db) {
                // No statement declares REFERENCES, so the order of these CREATE statements
                // carries no dependency. IF NOT EXISTS leaves an existing table untouched even
                // when its columns differ, and such a table then fails its comparison in b().
                db.g("CREATE TABLE IF NOT EXISTS `RemoteKey` (`rkid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isLearn` INTEGER NOT NULL, `did` INTEGER NOT NULL, `lrid` INTEGER NOT NULL, `rid` INTEGER NOT NULL, `fre` INTEGER NOT NULL, `type` INTEGER NOT NULL, `fid` INTEGER NOT NULL, `fkey` TEXT, `fname` TEXT, `format` INTEGER NOT NULL, `scode` TEXT, `dcode` TEXT, `pulse` TEXT, `exts` BLOB)");
                // startTime and endTime are TEXT here but INTEGER in FavProgram. Each check in b()
                // uses its own table's type, so column entries cannot be copied between tables.
                db.g("CREATE TABLE IF NOT EXISTS `Alarm` (`alarmId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resId` TEXT, `typeId` INTEGER NOT NULL, `eventId` TEXT, `sn` TEXT, `cname` TEXT, `thumb` TEXT, `startTime` TEXT, `endTime` TEXT, `cid` INTEGER NOT NULL, `isHd` INTEGER NOT NULL)");
                // rank defaults to -1. The rank entry in b() repeats "-1", so the two must change
                // together.
                db.g("CREATE TABLE IF NOT EXISTS `UserDevice` (`did` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dtype` INTEGER NOT NULL, `rid` INTEGER NOT NULL, `name` TEXT, `brandName` TEXT, `rank` INTEGER NOT NULL DEFAULT -1, `brandId` INTEGER NOT NULL, `model` TEXT, `addFrom` INTEGER NOT NULL, `groupId` TEXT)");
                db.g("CREATE TABLE IF NOT EXISTS `RemoteData` (`lrid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `did` INTEGER NOT NULL, `rid` INTEGER NOT NULL, `fre` INTEGER NOT NULL, `type` INTEGER NOT NULL, `exts` BLOB, `extJSON` TEXT, `keyGroups` TEXT)");
                db.g("CREATE TABLE IF NOT EXISTS `LineupCh` (`lcid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` INTEGER NOT NULL, `name` TEXT, `num` INTEGER NOT NULL, `logo` TEXT, `ishidden` INTEGER NOT NULL, `isHd` INTEGER NOT NULL, `countryId` TEXT, `linupId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `fee` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `encnum` BLOB, `encname` BLOB)");
                db.g("CREATE TABLE IF NOT EXISTS `LineupFull` (`llid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lid` INTEGER NOT NULL, `did` INTEGER NOT NULL, `type` INTEGER NOT NULL, `mson` TEXT, `tvsId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `tvrid` INTEGER NOT NULL, `stbrid` INTEGER NOT NULL, `fre` INTEGER NOT NULL)");
                // lineupid and bindTvDid both default to -1, and their entries in b() repeat it.
                db.g("CREATE TABLE IF NOT EXISTS `StbExtra` (`extid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `did` INTEGER NOT NULL, `areaid` INTEGER NOT NULL, `spid` INTEGER NOT NULL, `lineupid` INTEGER NOT NULL DEFAULT -1, `bindTvDid` INTEGER NOT NULL DEFAULT -1, `edited` INTEGER NOT NULL)");
                db.g("CREATE TABLE IF NOT EXISTS `FavChannel` (`fcid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` INTEGER NOT NULL, `ctryid` TEXT, `isHd` INTEGER NOT NULL, `cname` TEXT, `clogo` TEXT)");
                db.g("CREATE TABLE IF NOT EXISTS `FavProgram` (`fpid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeid` INTEGER NOT NULL, `resId` TEXT, `name` TEXT, `thumb` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)");
                db.g("CREATE TABLE IF NOT EXISTS `AcSpecMode` (`acmid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `did` INTEGER NOT NULL, `name` TEXT, `desc` TEXT, `acstate` TEXT)");
                // room_master_table has no DAO. It is left out of both the column checks and the
                // tracked tables.
                db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps a single row however often this
                // runs. The hash literal identifies this exact set of CREATE statements, so
                // editing a table without changing it leaves the two out of step.
                db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e772e7fbcf9937bbc8ce7deff4ad7d04')");
            }

            // Compares every table in the database with the expected schema.
            @Override
            public final t0.j_2.b_2 b(x0.a_2 db) {
                // The capacity of 15 equals the column count. Each entry mirrors one column of the
                // CREATE statement: the true/false flag follows NOT NULL, the 1 in fourth place
                // appears only on rkid (the PRIMARY KEY), and null stands where no DEFAULT is
                // declared.
                final HashMap<String, c.a_2> _columnsRemoteKey = new HashMap<String, c.a_2>(15);
                _columnsRemoteKey.put("rkid", new c.a_2("rkid", "INTEGER", true, 1, null, 1));
                _columnsRemoteKey.put("isLearn", new c.a_2("isLearn", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("did", new c.a_2("did", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("lrid", new c.a_2("lrid", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("rid", new c.a_2("rid", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("fre", new c.a_2("fre", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("type", new c.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("fid", new c.a_2("fid", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("fkey", new c.a_2("fkey", "TEXT", false, 0, null, 1));
                _columnsRemoteKey.put("fname", new c.a_2("fname", "TEXT", false, 0, null, 1));
                _columnsRemoteKey.put("format", new c.a_2("format", "INTEGER", true, 0, null, 1));
                _columnsRemoteKey.put("scode", new c.a_2("scode", "TEXT", false, 0, null, 1));
                _columnsRemoteKey.put("dcode", new c.a_2("dcode", "TEXT", false, 0, null, 1));
                _columnsRemoteKey.put("pulse", new c.a_2("pulse", "TEXT", false, 0, null, 1));
                _columnsRemoteKey.put("exts", new c.a_2("exts", "BLOB", false, 0, null, 1));
                // Both sets stay empty because the RemoteKey CREATE statement declares no foreign
                // keys and no indices. The same holds for every table below.
                final HashSet _foreignKeysRemoteKey = new HashSet(0);
                final HashSet _indicesRemoteKey = new HashSet(0);
                final c _infoRemoteKey = new c("RemoteKey", _columnsRemoteKey, _foreignKeysRemoteKey, _indicesRemoteKey);
                final c _existingRemoteKey = c.a(db, "RemoteKey");
                // The first table that differs ends the whole check. The message names only that
                // table, and tables after it are not compared.
                if (! _infoRemoteKey.equals(_existingRemoteKey)) {
                    return new t0.j_2.b_2("RemoteKey(com.seldeno.app.model.entity.RemoteKey).\n"
                            + " Expected:\n" + _infoRemoteKey + "\n"
                            + " Found:\n" + _existingRemoteKey, false);
                }
                // Alarm has 11 columns with alarmId as its only primary key. startTime and endTime
                // are TEXT here, unlike FavProgram.
                final HashMap<String, c.a_2> _columnsAlarm = new HashMap<String, c.a_2>(11);
                _columnsAlarm.put("alarmId", new c.a_2("alarmId", "INTEGER", true, 1, null, 1));
                _columnsAlarm.put("resId", new c.a_2("resId", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("typeId", new c.a_2("typeId", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("eventId", new c.a_2("eventId", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("sn", new c.a_2("sn", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("cname", new c.a_2("cname", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("thumb", new c.a_2("thumb", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("startTime", new c.a_2("startTime", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("endTime", new c.a_2("endTime", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("cid", new c.a_2("cid", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("isHd", new c.a_2("isHd", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysAlarm = new HashSet(0);
                final HashSet _indicesAlarm = new HashSet(0);
                final c _infoAlarm = new c("Alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
                final c _existingAlarm = c.a(db, "Alarm");
                if (! _infoAlarm.equals(_existingAlarm)) {
                    return new t0.j_2.b_2("Alarm(com.seldeno.app.model.entity.Alarm).\n"
                            + " Expected:\n" + _infoAlarm + "\n"
                            + " Found:\n" + _existingAlarm, false);
                }
                final HashMap<String, c.a_2> _columnsUserDevice = new HashMap<String, c.a_2>(10);
                _columnsUserDevice.put("did", new c.a_2("did", "INTEGER", true, 1, null, 1));
                _columnsUserDevice.put("dtype", new c.a_2("dtype", "INTEGER", true, 0, null, 1));
                _columnsUserDevice.put("rid", new c.a_2("rid", "INTEGER", true, 0, null, 1));
                _columnsUserDevice.put("name", new c.a_2("name", "TEXT", false, 0, null, 1));
                _columnsUserDevice.put("brandName", new c.a_2("brandName", "TEXT", false, 0, null, 1));
                // "-1" is the text of DEFAULT -1 in the UserDevice CREATE statement. A column
                // without a DEFAULT keeps null in this position.
                _columnsUserDevice.put("rank", new c.a_2("rank", "INTEGER", true, 0, "-1", 1));
                _columnsUserDevice.put("brandId", new c.a_2("brandId", "INTEGER", true, 0, null, 1));
                _columnsUserDevice.put("model", new c.a_2("model", "TEXT", false, 0, null, 1));
                _columnsUserDevice.put("addFrom", new c.a_2("addFrom", "INTEGER", true, 0, null, 1));
                _columnsUserDevice.put("groupId", new c.a_2("groupId", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysUserDevice = new HashSet(0);
                final HashSet _indicesUserDevice = new HashSet(0);
                final c _infoUserDevice = new c("UserDevice", _columnsUserDevice, _foreignKeysUserDevice, _indicesUserDevice);
                final c _existingUserDevice = c.a(db, "UserDevice");
                if (! _infoUserDevice.equals(_existingUserDevice)) {
                    return new t0.j_2.b_2("UserDevice(com.seldeno.app.model.entity.UserDevice).\n"
                            + " Expected:\n" + _infoUserDevice + "\n"
                            + " Found:\n" + _existingUserDevice, false);
                }
                final HashMap<String, c.a_2> _columnsRemoteData = new HashMap<String, c.a_2>(8);
                _columnsRemoteData.put("lrid", new c.a_2("lrid", "INTEGER", true, 1, null, 1));
                _columnsRemoteData.put("did", new c.a_2("did", "INTEGER", true, 0, null, 1));
                _columnsRemoteData.put("rid", new c.a_2("rid", "INTEGER", true, 0, null, 1));
                _columnsRemoteData.put("fre", new c.a_2("fre", "INTEGER", true, 0, null, 1));
                _columnsRemoteData.put("type", new c.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsRemoteData.put("exts", new c.a_2("exts", "BLOB", false, 0, null, 1));
                _columnsRemoteData.put("extJSON", new c.a_2("extJSON", "TEXT", false, 0, null, 1));
                _columnsRemoteData.put("keyGroups", new c.a_2("keyGroups", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysRemoteData = new HashSet(0);
                final HashSet _indicesRemoteData = new HashSet(0);
                final c _infoRemoteData = new c("RemoteData", _columnsRemoteData, _foreignKeysRemoteData, _indicesRemoteData);
                final c _existingRemoteData = c.a(db, "RemoteData");
                if (! _infoRemoteData.equals(_existingRemoteData)) {
                    return new t0.j_2.b_2("RemoteData(com.seldeno.app.model.entity.RemoteData).\n"
                            + " Expected:\n" + _infoRemoteData + "\n"
                            + " Found:\n" + _existingRemoteData, false);
                }
                // LineupCh has 15 columns, which matches RemoteKey's count; encnum and encname are
                // the only BLOB columns here.
                final HashMap<String, c.a_2> _columnsLineupCh = new HashMap<String, c.a_2>(15);
                _columnsLineupCh.put("lcid", new c.a_2("lcid", "INTEGER", true, 1, null, 1));
                _columnsLineupCh.put("channelId", new c.a_2("channelId", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("name", new c.a_2("name", "TEXT", false, 0, null, 1));
                _columnsLineupCh.put("num", new c.a_2("num", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("logo", new c.a_2("logo", "TEXT", false, 0, null, 1));
                _columnsLineupCh.put("ishidden", new c.a_2("ishidden", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("isHd", new c.a_2("isHd", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("countryId", new c.a_2("countryId", "TEXT", false, 0, null, 1));
                _columnsLineupCh.put("linupId", new c.a_2("linupId", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("type", new c.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("fee", new c.a_2("fee", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("deviceId", new c.a_2("deviceId", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("sequence", new c.a_2("sequence", "INTEGER", true, 0, null, 1));
                _columnsLineupCh.put("encnum", new c.a_2("encnum", "BLOB", false, 0, null, 1));
                _columnsLineupCh.put("encname", new c.a_2("encname", "BLOB", false, 0, null, 1));
                final HashSet _foreignKeysLineupCh = new HashSet(0);
                final HashSet _indicesLineupCh = new HashSet(0);
                final c _infoLineupCh = new c("LineupCh", _columnsLineupCh, _foreignKeysLineupCh, _indicesLineupCh);
                final c _existingLineupCh = c.a(db, "LineupCh");
                if (! _infoLineupCh.equals(_existingLineupCh)) {
                    return new t0.j_2.b_2("LineupCh(com.seldeno.app.model.entity.LineupCh).\n"
                            + " Expected:\n" + _infoLineupCh + "\n"
                            + " Found:\n" + _existingLineupCh, false);
                }
                final HashMap<String, c.a_2> _columnsLineupFull = new HashMap<String, c.a_2>(10);
                _columnsLineupFull.put("llid", new c.a_2("llid", "INTEGER", true, 1, null, 1));
                _columnsLineupFull.put("lid", new c.a_2("lid", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("did", new c.a_2("did", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("type", new c.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("mson", new c.a_2("mson", "TEXT", false, 0, null, 1));
                _columnsLineupFull.put("tvsId", new c.a_2("tvsId", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("areaId", new c.a_2("areaId", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("tvrid", new c.a_2("tvrid", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("stbrid", new c.a_2("stbrid", "INTEGER", true, 0, null, 1));
                _columnsLineupFull.put("fre", new c.a_2("fre", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysLineupFull = new HashSet(0);
                final HashSet _indicesLineupFull = new HashSet(0);
                final c _infoLineupFull = new c("LineupFull", _columnsLineupFull, _foreignKeysLineupFull, _indicesLineupFull);
                final c _existingLineupFull = c.a(db, "LineupFull");
                if (! _infoLineupFull.equals(_existingLineupFull)) {
                    return new t0.j_2.b_2("LineupFull(com.seldeno.app.model.entity.LineupFull).\n"
                            + " Expected:\n" + _infoLineupFull + "\n"
                            + " Found:\n" + _existingLineupFull, false);
                }
                final HashMap<String, c.a_2> _columnsStbExtra = new HashMap<String, c.a_2>(7);
                _columnsStbExtra.put("extid", new c.a_2("extid", "INTEGER", true, 1, null, 1));
                _columnsStbExtra.put("did", new c.a_2("did", "INTEGER", true, 0, null, 1));
                _columnsStbExtra.put("areaid", new c.a_2("areaid", "INTEGER", true, 0, null, 1));
                _columnsStbExtra.put("spid", new c.a_2("spid", "INTEGER", true, 0, null, 1));
                // Both "-1" values repeat the DEFAULT -1 of lineupid and bindTvDid in the StbExtra
                // CREATE statement.
                _columnsStbExtra.put("lineupid", new c.a_2("lineupid", "INTEGER", true, 0, "-1", 1));
                _columnsStbExtra.put("bindTvDid", new c.a_2("bindTvDid", "INTEGER", true, 0, "-1", 1));
                _columnsStbExtra.put("edited", new c.a_2("edited", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysStbExtra = new HashSet(0);
                final HashSet _indicesStbExtra = new HashSet(0);
                final c _infoStbExtra = new c("StbExtra", _columnsStbExtra, _foreignKeysStbExtra, _indicesStbExtra);
                final c _existingStbExtra = c.a(db, "StbExtra");
                if (! _infoStbExtra.equals(_existingStbExtra)) {
                    return new t0.j_2.b_2("StbExtra(com.seldeno.app.model.entity.StbExtra).\n"
                            + " Expected:\n" + _infoStbExtra + "\n"
                            + " Found:\n" + _existingStbExtra, false);
                }
                final HashMap<String, c.a_2> _columnsFavChannel = new HashMap<String, c.a_2>(6);
                _columnsFavChannel.put("fcid", new c.a_2("fcid", "INTEGER", true, 1, null, 1));
                _columnsFavChannel.put("cid", new c.a_2("cid", "INTEGER", true, 0, null, 1));
                _columnsFavChannel.put("ctryid", new c.a_2("ctryid", "TEXT", false, 0, null, 1));
                _columnsFavChannel.put("isHd", new c.a_2("isHd", "INTEGER", true, 0, null, 1));
                _columnsFavChannel.put("cname", new c.a_2("cname", "TEXT", false, 0, null, 1));
                _columnsFavChannel.put("clogo", new c.a_2("clogo", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysFavChannel = new HashSet(0);
                final HashSet _indicesFavChannel = new HashSet(0);
                final c _infoFavChannel = new c("FavChannel", _columnsFavChannel, _foreignKeysFavChannel, _indicesFavChannel);
                final c _existingFavChannel = c.a(db, "FavChannel");
                if (! _infoFavChannel.equals(_existingFavChannel)) {
                    return new t0.j_2.b_2("FavChannel(com.seldeno.app.model.entity.FavChannel).\n"
                            + " Expected:\n" + _infoFavChannel + "\n"
                            + " Found:\n" + _existingFavChannel, false);
                }
                final HashMap<String, c.a_2> _columnsFavProgram = new HashMap<String, c.a_2>(7);
                _columnsFavProgram.put("fpid", new c.a_2("fpid", "INTEGER", true, 1, null, 1));
                _columnsFavProgram.put("typeid", new c.a_2("typeid", "INTEGER", true, 0, null, 1));
                _columnsFavProgram.put("resId", new c.a_2("resId", "TEXT", false, 0, null, 1));
                _columnsFavProgram.put("name", new c.a_2("name", "TEXT", false, 0, null, 1));
                _columnsFavProgram.put("thumb", new c.a_2("thumb", "TEXT", false, 0, null, 1));
                // startTime and endTime are INTEGER NOT NULL here but nullable TEXT in Alarm.
                _columnsFavProgram.put("startTime", new c.a_2("startTime", "INTEGER", true, 0, null, 1));
                _columnsFavProgram.put("endTime", new c.a_2("endTime", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysFavProgram = new HashSet(0);
                final HashSet _indicesFavProgram = new HashSet(0);
                final c _infoFavProgram = new c("FavProgram", _columnsFavProgram, _foreignKeysFavProgram, _indicesFavProgram);
                final c _existingFavProgram = c.a(db, "FavProgram");
                if (! _infoFavProgram.equals(_existingFavProgram)) {
                    return new t0.j_2.b_2("FavProgram(com.seldeno.app.model.entity.FavProgram).\n"
                            + " Expected:\n" + _infoFavProgram + "\n"
                            + " Found:\n" + _existingFavProgram, false);
                }
                final HashMap<String, c.a_2> _columnsAcSpecMode = new HashMap<String, c.a_2>(5);
                _columnsAcSpecMode.put("acmid", new c.a_2("acmid", "INTEGER", true, 1, null, 1));
                _columnsAcSpecMode.put("did", new c.a_2("did", "INTEGER", true, 0, null, 1));
                _columnsAcSpecMode.put("name", new c.a_2("name", "TEXT", false, 0, null, 1));
                _columnsAcSpecMode.put("desc", new c.a_2("desc", "TEXT", false, 0, null, 1));
                _columnsAcSpecMode.put("acstate", new c.a_2("acstate", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAcSpecMode = new HashSet(0);
                final HashSet _indicesAcSpecMode = new HashSet(0);
                final c _infoAcSpecMode = new c("AcSpecMode", _columnsAcSpecMode, _foreignKeysAcSpecMode, _indicesAcSpecMode);
                final c _existingAcSpecMode = c.a(db, "AcSpecMode");
                if (! _infoAcSpecMode.equals(_existingAcSpecMode)) {
                    return new t0.j_2.b_2("AcSpecMode(com.seldeno.app.model.entity.AcSpecMode).\n"
                            + " Expected:\n" + _infoAcSpecMode + "\n"
                            + " Found:\n" + _existingAcSpecMode, false);
                }
                // This is reached only when all ten tables matched in the order listed.
                return new t0.j_2.b_2(null, true);
            }
        });
        final Context context = databaseConfiguration.b;
        // A null context throws IllegalArgumentException before any helper is built. The open
        // callback above already exists by then.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Fails early when no open-helper factory is configured.
        ((x0.c) databaseConfiguration.a).getClass();
        return new x0.b_2(context, databaseConfiguration.c, _openCallback, false);
    }

    // Tracks changes on every table; there are no shadow tables or views.
    @Override
    public final g d() {
        // Both maps are empty because the schema creates no views and no shadow tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must equal the CREATE TABLE names exactly, including case. A table missing
        // here is still created but is not tracked.
        return new g(this, _shadowTablesMap, _viewTables, "RemoteKey","Alarm","UserDevice","RemoteData","LineupCh","LineupFull","StbExtra","FavChannel","FavProgram","AcSpecMode");
    }

    // None of the DAOs needs a type converter.
    @Override
    public final Map<Class<?>, List<Class<?>>> f() {
        // Keys are the DAO interfaces the getters return, not their implementations. Each maps to
        // an empty list because none of the ten uses a converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RemoteKeyDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UserDeviceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RemoteDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LineupChDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LineupFullDao.class, Collections.<Class<?>>emptyList());
        // GroupDao is the interface getGroupDao returns, and its instance is a StbExtraDaoImpl
        // working on the StbExtra table.
        _typeConvertersMap.put(GroupDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AlarmDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FavChannelDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FavProgramDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AcSpecModeDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Creates the DAO lazily, at most once per database instance. The unlocked read serves every
     * call after the first. The second null check inside the lock stops two threads that both saw
     * null from building two instances. Every getter below follows the same pattern.
     */
    @Override
    public final AlarmDao getAlarmDao() {
        if (alarmDao != null) {
            return alarmDao;
        } else {
            // Locks on the database object itself, so all ten getters share one lock. Any other
            // code synchronizing on this instance waits on the same monitor.
            synchronized(this) {
                if(alarmDao == null) {
                    alarmDao = new AlarmDaoImpl(this);
                }
                // The return stays inside the lock, so a caller never gets null even when another
                // thread assigned the field first.
                return alarmDao;
            }
        }
    }

    /**
     * Returns a UserDeviceDao2 under the UserDeviceDao type, built with the same double check as
     * getAlarmDao.
     */
    @Override
    public final UserDeviceDao getUserDeviceDao() {
        if (userDeviceDao != null) {
            return userDeviceDao;
        } else {
            synchronized(this) {
                if(userDeviceDao == null) {
                    userDeviceDao = new UserDeviceDao2(this);
                }
                return userDeviceDao;
            }
        }
    }

    @Override
    public final RemoteDataDao getRemoteDataDao() {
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

    @Override
    public final LineupChDao getLineupChDao() {
        if (lineupChDao != null) {
            return lineupChDao;
        } else {
            synchronized(this) {
                if(lineupChDao == null) {
                    lineupChDao = new LineupChannelDaoImpl(this);
                }
                return lineupChDao;
            }
        }
    }

    @Override
    public final LineupFullDao getLineupFullDao() {
        if (lineupFullDao != null) {
            return lineupFullDao;
        } else {
            synchronized(this) {
                if(lineupFullDao == null) {
                    lineupFullDao = new LineupFullDaoImpl(this);
                }
                return lineupFullDao;
            }
        }
    }

    @Override
    public final FavChannelDao getFavChannelDao() {
        if (favChannelDao != null) {
            return favChannelDao;
        } else {
            synchronized(this) {
                if(favChannelDao == null) {
                    favChannelDao = new FavChannelDaoImpl(this);
                }
                return favChannelDao;
            }
        }
    }

    @Override
    public final FavProgramDao getFavProgramDao() {
        if (favProgramDao != null) {
            return favProgramDao;
        } else {
            synchronized(this) {
                if(favProgramDao == null) {
                    favProgramDao = new FavProgramDaoImpl(this);
                }
                return favProgramDao;
            }
        }
    }

    /**
     * Builds a StbExtraDaoImpl but returns it as GroupDao. The StbExtra table is tracked under its
     * own name in d().
     */
    @Override
    public final GroupDao getGroupDao() {
        if (groupDao != null) {
            return groupDao;
        } else {
            synchronized(this) {
                if(groupDao == null) {
                    groupDao = new StbExtraDaoImpl(this);
                }
                return groupDao;
            }
        }
    }

    /**
     * Same lazy double-checked pattern. RemoteKey rows carry did, lrid and rid columns, but no
     * foreign key ties them to other tables.
     */
    @Override
    public final RemoteKeyDao getRemoteKeyDao() {
        if (remoteKeyDao != null) {
            return remoteKeyDao;
        } else {
            synchronized(this) {
                if(remoteKeyDao == null) {
                    remoteKeyDao = new RemoteKeyDaoImpl(this);
                }
                return remoteKeyDao;
            }
        }
    }

    @Override
    public final AcSpecModeDao getAcSpecModeDao() {
        if (acSpecModeDao != null) {
            return acSpecModeDao;
        } else {
            synchronized(this) {
                if(acSpecModeDao == null) {
                    acSpecModeDao = new AcSpecModeDaoImpl(this);
                }
                return acSpecModeDao;
            }
        }
    }
}
