package com.seldeno.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.seldeno.app.MyApp;
import com.seldeno.app.data.IrData;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.entity.RemoteEntity;
import com.zte.remotecontroller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.ShadowConsumerIrManager;

/** A saved remote, opened as the main list opens it, reading what the IR emitter stand-in sent. */
@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {

    @Before
    public void setUp() {
        MyApp.initSdk(RuntimeEnvironment.getApplication());
        ShadowConsumerIrManager.clear();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static IrData.IrKey key(String fkey, String pulse) {
        IrData.IrKey key = new IrData.IrKey();
        key.fkey = fkey;
        key.fname = fkey;
        key.pulse = pulse;
        return key;
    }

    /** Saves a remote of dtype through the app's own save path (off the main thread, as Room wants). */
    static int save(int dtype, IrData.IrKey... keys) throws Exception {
        IrData data = new IrData();
        data.rid = 900 + dtype;
        data.fre = 38000;
        data.type = 1;
        data.keys = new ArrayList<>(List.of(keys));
        RemoteEntity[] saved = new RemoteEntity[1];
        Thread worker = new Thread(() -> saved[0] = RemoteControl.createRemote("Living room", new ControlHelper(dtype),
                data, null, 1, 0, 0, "Brand", null));
        worker.start();
        worker.join();
        return saved[0].deviceId;
    }

    static RemoteActivity open(int did, int dtype) throws Exception {
        Intent intent = RemoteActivity.newDidIntent(RuntimeEnvironment.getApplication(), did, dtype, false).intent;
        ActivityController<RemoteActivity> controller = Robolectric.buildActivity(RemoteActivity.class, intent).setup();
        RemoteActivity activity = controller.get();
        await(() -> activity.remoteFragment != null && activity.remoteFragment.keyGroupData != null);
        return activity;
    }

    static int[] sentPattern(int count) throws InterruptedException {
        await(() -> ShadowConsumerIrManager.sent().size() >= count);
        ShadowConsumerIrManager.Transmit last = ShadowConsumerIrManager.sent().get(count - 1);
        assertEquals(38000, last.frequency);
        return last.pattern;
    }

    /** Job 1: each device type opens its own panel with the remote's keys bound to its buttons. */
    @Test
    public void eachTypeOpensItsPanel() throws Exception {
        String[] panels = {"Stb", "Tv", "Box", "Dvd", "Ac", "Pro", "Av", "Fan", "Slr", "Light", "AirCleaner",
                "WaterHeater", "Electric", "Robot", "Curtain"};
        for (int dtype : new int[]{2, 3, 4, 6, 7, 8, 10, 11, 12, 13, 14, 15}) {
            RemoteActivity activity = open(save(dtype, key("power", "1,2")), dtype);
            assertEquals(panels[dtype - 1] + "Fragment", activity.remoteFragment.getClass().getSimpleName());
            assertTrue(activity.findViewById(R.id.btn_power).isEnabled());
        }
    }

    /** Job 2: a key sends its frequency and pulse; "A&B" alternates; a missing key sends nothing. */
    @Test
    public void keysSendTheirCodes() throws Exception {
        RemoteActivity activity = open(save(2, key("power", "9000,4500,560"), key("mute", "1,2&3,4")), 2);
        activity.findViewById(R.id.btn_power).performClick();
        assertArrayEquals(new int[]{9000, 4500, 560}, sentPattern(1));
        activity.findViewById(R.id.btn_mute).performClick();
        assertArrayEquals(new int[]{1, 2}, sentPattern(2));
        activity.findViewById(R.id.btn_mute).performClick();
        assertArrayEquals(new int[]{3, 4}, sentPattern(3));
        View home = activity.findViewById(R.id.btn_homepage);
        assertFalse(home.isEnabled());
        home.performClick();
        Thread.sleep(100);
        assertEquals(3, ShadowConsumerIrManager.sent().size());
    }
}
