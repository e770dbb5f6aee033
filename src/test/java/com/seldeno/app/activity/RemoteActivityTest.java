/*
 * Robolectric tests of a saved remote's screen, checking the IR patterns that the
 * ConsumerIrManager shadow records. Setup starts the SDK, waits for sends still queued on IrUtil's
 * executor, then clears the record, so each test counts only its own sends. save stores a remote
 * through RemoteControl.createRemote on a worker thread; open builds RemoteActivity from a
 * device-id intent and waits until its panel has key data; sentPattern waits for the n-th send and
 * checks its frequency. The tests cover the panel for each device type, camera shots, sending and
 * alternating codes, the numpad and extra pad, key replacement, vibration, sharing, repair from
 * the library and the help screens.
 */
package com.seldeno.app.activity;

import static app.Waits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.app.MyApp;
import com.seldeno.app.activity.badkey.TestReplaceBrokenKeyActivity;
import com.seldeno.app.data.IrData;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.IrUtil;
import com.seldeno.app.view.panel.KKRectH2Button;
import com.zte.remotecontroller.R;

import app.dialog3.ExtPadDialog;
import app.dialog3.SeniorCameraDialog;
import app.popup.ListPopupFragment;
import app.ui.timepicker.TimeChooserFragment;

import app.Waits;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.ShadowConsumerIrManager;

/** A saved remote, opened as the main list opens it, reading what the IR emitter stand-in sent. */
@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {

    @After
    public void endIdle() throws Exception {
        // Waits.idle after each test lets pending work settle before the next one starts.
        Waits.idle();
    }

    @Before
    public void setUp() throws Exception {
        MyApp.initSdk(RuntimeEnvironment.getApplication());
        // Sends still queued from an earlier test go out before the record is emptied.
        IrUtil.instance.executor.submit(() -> { }).get();
        ShadowConsumerIrManager.clear();
    }

    /**
     * The key's display name is set to its function key as well.
     */
    static IrData.IrKey key(String fkey, String pulse) {
        IrData.IrKey key = new IrData.IrKey();
        key.fkey = fkey;
        key.fname = fkey;
        key.pulse = pulse;
        return key;
    }

    /** Saves a remote of dtype through the app's own save path (off the main thread, as Room wants). */
    static int save(int dtype, IrData.IrKey... keys) throws Exception {
        // The remote id is 900 plus the type and the brand is 1: type 2 gives remote id 902, which
        // the share test expects.
        return save(dtype, 900 + dtype, 1, keys);
    }

    static int save(int dtype, int rid, int brandId, IrData.IrKey... keys) throws Exception {
        IrData data = new IrData();
        data.rid = rid;
        data.fre = 38000;
        data.type = 1;
        // The varargs are copied into a new ArrayList so the key list can change.
        data.keys = new ArrayList<>(List.of(keys));
        RemoteEntity[] saved = new RemoteEntity[1];
        // createRemote runs on a worker thread because the database must not be used on the main
        // thread.
        Thread worker = new Thread(() -> saved[0] = RemoteControl.createRemote("Living room", new ControlHelper(dtype),
                data, null, brandId, 0, 0, "Brand", null));
        worker.start();
        worker.join();
        // If the worker did not set saved[0], this line throws and the test fails.
        return saved[0].deviceId;
    }

    static RemoteActivity open(int did, int dtype) throws Exception {
        Intent intent = RemoteActivity.newDidIntent(RuntimeEnvironment.getApplication(), did, dtype, false).intent;
        ActivityController<RemoteActivity> controller = Robolectric.buildActivity(RemoteActivity.class, intent).setup();
        RemoteActivity activity = controller.get();
        // The panel fragment and its key data arrive after setup, so this polls until both are
        // present.
        waitFor(() -> activity.remoteFragment != null && activity.remoteFragment.keyGroupData != null);
        return activity;
    }

    /**
     * count is 1-based: sentPattern(1) returns the first send; every send is expected at 38000 Hz,
     * the frequency save stores.
     */
    static int[] sentPattern(int count) throws InterruptedException {
        waitFor(() -> ShadowConsumerIrManager.sent().size() >= count);
        ShadowConsumerIrManager.Transmit last = ShadowConsumerIrManager.sent().get(count - 1);
        assertEquals(38000, last.frequency);
        return last.pattern;
    }

    /** Each device type opens its own panel with the remote's keys bound to its buttons. */
    @Test
    public void eachTypeOpensItsPanel() throws Exception {
        // Indexed by type minus one: type 10 gives "Light", so the expected class is
        // LightFragment.
        String[] panels = {"Stb", "Tv", "Box", "Dvd", "Ac", "Pro", "Av", "Fan", "Slr", "Light", "AirCleaner",
                "WaterHeater", "Electric", "Robot", "Curtain"};
        // Types 5 and 9 are not in this loop; type 9 opens its panel in cameraShootsNowAndOnTimer.
        for (int dtype : new int[]{1, 2, 3, 4, 6, 7, 8, 10, 11, 12, 13, 14, 15}) {
            RemoteActivity activity = open(save(dtype, key("power", "1,2")), dtype);
            assertEquals(panels[dtype - 1] + "Fragment", activity.remoteFragment.getClass().getSimpleName());
            // The remote has a power key, so its button has to be enabled on every panel.
            assertTrue(activity.findViewById(R.id.btn_power).isEnabled());
        }
        // A light with only its brightness-down key enables the down (left) arrow alone.
        RemoteActivity light = open(save(10, key("brightness-", "1,2")), 10);
        // The brightness control is a two-sided button; only the side with a saved key is enabled.
        KKRectH2Button brightness = firstRectH2(light.remoteFragment.getView());
        assertTrue(brightness.leftView.isEnabled());
        assertFalse(brightness.rightView.isEnabled());
    }

    /**
     * Depth-first search that returns the first KKRectH2Button found, or null if the tree has
     * none.
     */
    static KKRectH2Button firstRectH2(View view) {
        if (view instanceof KKRectH2Button) return (KKRectH2Button) view;
        // Views that are not ViewGroups end the loop at once, so leaves are only checked by the
        // test above.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            KKRectH2Button found = firstRectH2(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The camera panel's shutter sends at once, and again from the timer-shot dialog. */
    @Test
    public void cameraShootsNowAndOnTimer() throws Exception {
        RemoteActivity activity = open(save(9, key("shutter", "3,4")), 9);
        assertEquals("SlrFragment", activity.remoteFragment.getClass().getSimpleName());
        activity.findViewById(R.id.btn_shutter).performClick();
        assertArrayEquals(new int[]{3, 4}, sentPattern(1));
        activity.findViewById(R.id.tv_senior).performClick();
        // The main looper is run so the dialog fragment is committed before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        SeniorCameraDialog dialog = (SeniorCameraDialog) activity.remoteFragment.getChildFragmentManager()
                .findFragmentByTag("CameraSeniorDlgFragment");
        dialog.getView().findViewById(R.id.ll_count).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimeChooserFragment picker = (TimeChooserFragment) dialog.getChildFragmentManager().findFragmentByTag("ChooseTimeDlgFragment");
        // Two hours are picked; the dialog shows "2" as its count.
        picker.hourPicker.setValue(2);
        picker.confirmButton.performClick();
        assertEquals("2", dialog.countTextView.getText().toString());
        dialog.confirmButton.performClick();
        // Confirming the timer dialog makes a second send with the same shutter pattern.
        assertArrayEquals(new int[]{3, 4}, sentPattern(2));
    }

    /** A key sends its frequency and pulse; "A&B" alternates; a missing key sends nothing. */
    @Test
    public void keysSendTheirCodes() throws Exception {
        // The mute pulse has two halves joined by "&"; each press sends the next half in turn.
        RemoteActivity activity = open(save(2, key("power", "9000,4500,560"), key("mute", "1,2&3,4")), 2);
        activity.findViewById(R.id.btn_power).performClick();
        assertArrayEquals(new int[]{9000, 4500, 560}, sentPattern(1));
        activity.findViewById(R.id.btn_mute).performClick();
        assertArrayEquals(new int[]{1, 2}, sentPattern(2));
        activity.findViewById(R.id.btn_mute).performClick();
        assertArrayEquals(new int[]{3, 4}, sentPattern(3));
        // The remote has no homepage key, so its button is disabled and a click sends nothing.
        View home = activity.findViewById(R.id.btn_homepage);
        assertFalse(home.isEnabled());
        home.performClick();
        // Sends happen off the main thread; the pause gives a wrong send time to arrive before the
        // count is checked.
        Thread.sleep(100);
        assertEquals(3, ShadowConsumerIrManager.sent().size());
    }

    /**
     * An exact 1080 by 1920 layout makes lists create their rows; without it
     * findViewHolderForAdapterPosition finds no holder.
     */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static void clickCell(ExtPadDialog dialog, int position) {
        // The dialog's whole window is laid out before its grid R.id.gv is used.
        layout(dialog.getDialog().getWindow().getDecorView());
        RecyclerView grid = dialog.getView().findViewById(R.id.gv);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The numpad and the extra pad send their keys the same way. */
    @Test
    public void numpadAndExtraPadSend() throws Exception {
        RemoteActivity activity = open(save(2, key("power", "1,1"), key("1", "5,6"), key("audio", "7,8")), 2);
        activity.findViewById(R.id.tv_numpad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cell 0 of the numpad sends key "1", whose pulse is 5,6.
        clickCell(activity.remoteFragment.numpadDialog, 0);
        assertArrayEquals(new int[]{5, 6}, sentPattern(1));
        activity.findViewById(R.id.tv_extpad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cell 0 of the extra pad sends "audio", pulse 7,8.
        clickCell(activity.remoteFragment.extpadDialog, 0);
        assertArrayEquals(new int[]{7, 8}, sentPattern(2));
    }

    /** A key replaced by another of the remote sends the other's code, also when reopened. */
    @Test
    public void replacedKeySendsTheOtherCode() throws Exception {
        int did = save(2, key("power", "1,1"), key("mute", "2,2"), key("audio", "7,8"));
        RemoteActivity activity = open(did, 2);
        // Replace mode is turned on, so the next key tap opens the chooser instead of sending.
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.menu_item_replace, 0);
        activity.findViewById(R.id.btn_mute).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChooseReplaceKeyActivity chooser = Robolectric.buildActivity(ChooseReplaceKeyActivity.class, choose).setup().get();
        layout(chooser.getWindow().getDecorView());
        RecyclerView grid = chooser.findViewById(R.id.gv);
        // Cell 0 of the chooser is "audio", as the next assertion checks.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("audio", shadowOf(chooser).getResultIntent().getStringExtra("fkey"));
        // The chooser's result is handed back to the remote screen by hand, as the shadow does not
        // deliver it.
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // Sends are counted from here, so the test does not depend on how many came before.
        int before = ShadowConsumerIrManager.sent().size();
        activity.findViewById(R.id.btn_mute).performClick();
        assertArrayEquals(new int[]{7, 8}, sentPattern(before + 1));
        // A freshly opened screen reads the remote again, so the replacement has to be stored, not
        // just kept in memory.
        open(did, 2).findViewById(R.id.btn_mute).performClick();
        assertArrayEquals(new int[]{7, 8}, sentPattern(before + 2));
    }

    /** The vibration level chosen in the settings is used by the next key press. */
    @Test
    public void settingsVibrationIsUsed() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_set_vibrate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListPopupFragment popup = (ListPopupFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("BaseListDlgFragment-Virbrate");
        // Item 2 of the vibration popup is chosen; the next key press is expected to vibrate for
        // 200 ms.
        popup.itemSelectListener.onItemSelected(popup, 2);
        RemoteActivity activity = open(save(2, key("power", "1,1")), 2);
        activity.findViewById(R.id.btn_power).performClick();
        sentPattern(1);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        waitFor(() -> shadowOf(vibrator).getMilliseconds() == 200);
    }

    /** The remote screen's menu shows the remote's id for sharing. */
    @Test
    public void menuSharesTheRemoteId() throws Exception {
        RemoteActivity activity = open(save(2, key("power", "1,1")), 2);
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.menu_item_share, 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        ShareRemoteActivity shown = Robolectric.buildActivity(ShareRemoteActivity.class, share).setup().get();
        // 902 is the remote id that save gives type 2 (900 + 2).
        assertEquals("902", ((TextView) shown.findViewById(R.id.tv_remote_id)).getText().toString());
    }

    /** A broken key is repaired with a candidate from the code library, kept in the database. */
    @Test
    public void brokenKeyIsRepairedFromTheLibrary() throws Exception {
        IrData.IrKey power = key("power", "1,1");
        // The key gets function id 1 and the remote is saved as remote 107 of brand 21, which the
        // repair screen uses to look up candidates.
        power.fid = 1;
        RemoteActivity activity = open(save(2, 107, 21, power), 2);
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.menu_item_repair, 0);
        activity.findViewById(R.id.btn_power).performClick();
        Intent repair = shadowOf(activity).getNextStartedActivityForResult().intent;
        TestReplaceBrokenKeyActivity tester = Robolectric.buildActivity(TestReplaceBrokenKeyActivity.class, repair).setup().get();
        TextView index = tester.findViewById(R.id.tv_test_key_index);
        // "(1/2)" means the first of two candidates is shown.
        waitFor(() -> "(1/2)".equals(index.getText().toString()));
        tester.findViewById(R.id.fl_press_test_broken_key).performClick();
        int[] candidate = sentPattern(1);
        // The candidate sent starts at 9000, unlike the saved pulse 1,1.
        assertEquals(9000, candidate[0]);
        tester.findViewById(R.id.btn_is_response_yes).performClick();
        // Answering yes finishes the tester, and its result intent is then handed to the remote
        // screen.
        waitFor(tester::isFinishing);
        shadowOf(activity).receiveResult(repair, Activity.RESULT_OK, shadowOf(tester).getResultIntent());
        // The in-memory key takes the candidate's pulse.
        waitFor(() -> activity.remoteFragment.keyGroupData.findKey("power", null).pulse.startsWith("9000"));
        open(activity.did, 2).findViewById(R.id.btn_power).performClick();
        // A new screen on the same device sends the candidate, so the repair was written to the
        // database.
        assertArrayEquals(candidate, sentPattern(2));
    }

    /** Settings' feedback leads through the help screens to the emitter check, which finds the emitter. */
    @Test
    public void helpScreensLeadToTheEmitterCheck() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_help_feedback).performClick();
        // Each help screen is built from the intent the previous one started, following the chain
        // to the emitter check.
        IRFeedbackHelpActivity feedback = Robolectric.buildActivity(IRFeedbackHelpActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(feedback.findViewById(R.id.sorryview).getVisibility() != View.VISIBLE);
        feedback.findViewById(R.id.feed_back_connect).performClick();
        UsingTutorialHelpActivity tutorial = Robolectric.buildActivity(UsingTutorialHelpActivity.class,
                shadowOf(feedback).getNextStartedActivity()).setup().get();
        tutorial.findViewById(R.id.four_connect).performClick();
        NotFoundCodeHelpActivity check = Robolectric.buildActivity(NotFoundCodeHelpActivity.class,
                shadowOf(tutorial).getNextStartedActivity()).setup().get();
        assertTrue(check.findViewById(R.id.sorryview).getVisibility() != View.VISIBLE);
    }
}
