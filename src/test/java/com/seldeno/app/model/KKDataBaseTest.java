/*
 * Writes one row to each table through its DAO on a worker thread, then closes the database and
 * clears the singleton. A second worker reads every row back through a fresh instance. The map
 * exts is shared by the key row and the data row, so its entry 7 must survive storage in both.
 * offMain runs each batch on its own thread and rethrows what it raised, so an assertion failing
 * inside a batch still fails the test.
 */
package com.seldeno.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.seldeno.app.model.entity.AcSpecMode;
import com.seldeno.app.model.entity.Alarm;
import com.seldeno.app.model.entity.ChannelNumberEntity;
import com.seldeno.app.model.entity.DeviceInfo;
import com.seldeno.app.model.entity.KeyData;
import com.seldeno.app.model.entity.KeyGroup;
import com.seldeno.app.model.entity.KeySpec;
import com.seldeno.app.model.entity.RemoteData;
import com.seldeno.app.model.entity.RemoteKey;

import app.Waits;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/** Each table reads back, after the database is reopened, what its DAO wrote. */
@RunWith(RobolectricTestRunner.class)
public class KKDataBaseTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    /** Room refuses the main thread, so each step runs on a worker as the app's tasks do. */
    static void offMain(Runnable step) throws Exception {
        // A one-element array lets the lambda hand its failure back to the calling thread.
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        // join makes the step finish before offMain returns, so the write batch has completed
        // before the read batch starts.
        worker.join();
        // Errors, including AssertionError, are rethrown unchanged so JUnit reports the original
        // assertion. Anything else is wrapped in an Exception.
        if (failure[0] instanceof Error) throw (Error) failure[0];
        if (failure[0] != null) throw new Exception(failure[0]);
    }

    @Test
    public void eachTableReadsBackWhatItsDaoWrote() throws Exception {
        HashMap<Integer, String> exts = new HashMap<>();
        exts.put(7, "x");
        // Clearing the singleton makes getInstance build a new database for the write batch.
        KKDataBase.instance = null;
        offMain(() -> {
            KKDataBase db = KKDataBase.getInstance();
            RemoteKey key = new RemoteKey();
            key.did = 5;
            key.fkey = "power";
            key.pulse = "9000,4500";
            key.exts = exts;
            db.getRemoteKeyDao().insert(key);
            RemoteData data = new RemoteData();
            data.did = 5;
            data.exts = exts;
            data.keyGroups = "[]";
            db.getRemoteDataDao().insertRemoteData(data);
            AcSpecMode mode = new AcSpecMode();
            mode.deviceId = 5;
            mode.name = "sleep";
            mode.acState = "s";
            db.getAcSpecModeDao().insertMode(mode);
            ChannelNumberEntity stb = new ChannelNumberEntity();
            stb.deviceId = 5;
            stb.areaId = 3;
            db.getGroupDao().insert(stb);
            Alarm alarm = new Alarm();
            alarm.resId = "r1";
            alarm.startTime = "10";
            db.getAlarmDao().insertAlarm(alarm);
            KeyData channel = new KeyData();
            channel.offset = 5;
            channel.label = "ch1";
            db.getLineupChDao().insert(channel);
            KeyGroup lineup = new KeyGroup();
            lineup.total = 5;
            lineup.groupName = "m";
            db.getLineupFullDao().insertLineup(lineup);
            DeviceInfo fav = new DeviceInfo();
            fav.version = 11;
            fav.size = 1;
            fav.title = "CN";
            fav.path = "news";
            db.getFavChannelDao().insert(fav);
            KeySpec program = new KeySpec();
            program.flags = 2;
            program.name = "p1";
            program.createdAt = 100;
            db.getFavProgramDao().insert(program);
            // Closing the database and clearing the singleton forces the read batch to open it
            // again, so the values come from storage and not from the same instance.
            db.close();
            KKDataBase.instance = null;
        });
        offMain(() -> {
            KKDataBase db = KKDataBase.getInstance();
            List<RemoteKey> keys = db.getRemoteKeyDao().getByDid(5);
            assertEquals("power", keys.get(0).fkey);
            assertEquals("9000,4500", keys.get(0).pulse);
            assertEquals("x", keys.get(0).exts.get(7));
            // The test never sets rkid; the value read back through getByDid must look up the same
            // row again.
            assertEquals("power", db.getRemoteKeyDao().getByRkid(keys.get(0).rkid).fkey);
            RemoteData data = db.getRemoteDataDao().getByDeviceId(5);
            assertEquals("x", data.exts.get(7));
            assertEquals("[]", data.keyGroups);
            assertEquals("s", ((AcSpecMode) db.getAcSpecModeDao().getModesByDeviceId(5).get(0)).acState);
            // The group row is looked up by the device id 5 it was written with.
            ChannelNumberEntity stb = db.getGroupDao().getById(5);
            assertEquals(3, stb.areaId);
            // lineupId was never set, and it is expected to read back as -1.
            assertEquals(-1, stb.lineupId);
            assertEquals("10", ((Alarm) db.getAlarmDao().getAllAlarms().get(0)).startTime);
            assertEquals("ch1", ((KeyData) db.getLineupChDao().getByDeviceId(5).get(0)).label);
            assertEquals("m", db.getLineupFullDao().getByDeviceId(5).groupName);
            // The favourite channel is found by the version, size and title it was saved with: 11,
            // 1 and CN.
            assertEquals("news", db.getFavChannelDao().find(11, 1, "CN").path);
            assertEquals(100, db.getFavProgramDao().find(2, "p1").createdAt);
            // After a delete by the same flags and name, find returns null.
            db.getFavProgramDao().delete(2, "p1");
            assertNull(db.getFavProgramDao().find(2, "p1"));
        });
    }
}
