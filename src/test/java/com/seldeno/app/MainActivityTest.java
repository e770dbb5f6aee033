/*
 * Drives MainActivity through the first-run tips dialog, the empty state and the options menu.
 * Each test starts with cleared prefs and with KKDataBase.instance set to null. start() builds the
 * activity and idles the main looper, tips() returns the latest dialog only while it is showing,
 * and waitForList polls the view model until the program list has a value. The menu test reads the
 * intent each item starts and compares its target class.
 */
package com.seldeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.seldeno.app.activity.ChooseAddActivity;
import com.seldeno.app.activity.SettingActivity;
import com.seldeno.app.activity.UsingTutorialHelpActivity;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.utils.Prefs;
import com.zte.remotecontroller.R;

import app.Waits;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.remote.NoDeviceFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    @Before
    public void freshInstall() {
        // Prefs and the database are process-wide singletons; Robolectric keeps them between tests.
        Prefs.INSTANCE.prefs.edit().clear().commit();
        KKDataBase.instance = null;
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Dialog tips() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This returns null both when no dialog was shown and when one was dismissed, so
        // assertNull(tips()) means that nothing is showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void acceptingTheFirstRunTipsKeepsTheMainScreenAndIsAskedOnce() {
        MainActivity activity = start();
        Dialog dialog = tips();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        // The default of true makes this fail if the key was never written, so confirming must
        // have stored false.
        assertFalse(Prefs.INSTANCE.prefs.getBoolean("isFirstIn", true));

        // Resetting clears the record of the latest dialog, so tips() after the second start sees
        // only dialogs that this start shows.
        ShadowDialog.reset();
        start();
        assertNull(tips());
    }

    @Test
    public void rejectingTheFirstRunTipsClosesTheApp() {
        MainActivity activity = start();
        tips().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Cancelling leaves isFirstIn unset or true, so the tips would be asked again on the next
        // launch.
        assertTrue(Prefs.INSTANCE.prefs.getBoolean("isFirstIn", true));
    }

    @Test
    public void withoutRemotesTheEmptyStateOffersTheAddEntries() throws Exception {
        // Storing isFirstIn as false beforehand keeps the tips dialog from appearing.
        Prefs.INSTANCE.saveBoolean("isFirstIn", false);
        MainActivity activity = start();
        // The empty-state views are checked only after the list data has arrived, otherwise their
        // visibility could still be the initial one.
        waitForList(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_no_device) instanceof NoDeviceFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_add_by_mannual).getVisibility());
        assertEquals(View.GONE, activity.deviceList.getVisibility());
    }

    @Test
    public void theMenuReachesAddSettingsAndHelp() {
        Prefs.INSTANCE.saveBoolean("isFirstIn", false);
        MainActivity activity = start();
        assertEquals(ChooseAddActivity.class.getName(), next(activity, R.id.menu_add_remote));
        assertEquals(SettingActivity.class.getName(), next(activity, R.id.menu_settings));
        assertEquals(UsingTutorialHelpActivity.class.getName(), next(activity, R.id.menu_help));
    }

    private static String next(MainActivity activity, int itemId) {
        activity.onOptionsItemSelected(new RoboMenuItem(itemId));
        // getNextStartedActivity consumes the intent, so each menu item's check reads only the
        // intent that item started; if nothing was started it returns null and this line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    static void waitForList(MainActivity activity) throws InterruptedException {
        // The loop polls up to 50 times at 20 ms, about one second, and idles the looper each time
        // so posted LiveData values arrive. It ends early once programListData is non-null and
        // never fails by itself.
        for (int i = 0; i < 50 && activity.deviceViewModel.programListData.getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }
}
