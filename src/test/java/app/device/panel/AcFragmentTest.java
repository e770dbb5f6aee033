/*
 * Drives the air conditioner panel of a saved remote under Robolectric. Each test saves a remote
 * from the code library with save, opens it in a RemoteActivity with open, then clicks panel keys,
 * dialogs and menu items. It checks both the text the panel shows and the transmissions recorded
 * by ShadowConsumerIrManager. press is the shared step: it counts the recorded transmissions
 * before a click and waits for exactly one more, so each press is tied to one send. Prefs and the
 * recorded transmissions are cleared before every test, so the AC state and the send list start
 * empty each time.
 */
package app.device.panel;

import static app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.acmode.AcModeBaseDialog;
import app.acmode.AcModeEditDialog;
import app.device.list.AcModeAdapter;
import app.dialog3.ConfirmDialog;
import app.dialog3.ExtPadDialog;
import app.dialog3.TimingDialog;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.ISyncRequest;
import com.seldeno.app.MyApp;
import com.seldeno.app.utils.Prefs;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.entity.AcSpecMode;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.view.panel.KKRectButton;
import com.zte.remotecontroller.R;

import app.Waits;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import base.BaseActivity;
import stubs.ShadowConsumerIrManager;

/** The air conditioner panel of a saved AC remote, reading what the IR emitter stand-in sent. */
@RunWith(RobolectricTestRunner.class)
public class AcFragmentTest {

    @After
    public void endIdle() throws Exception {
        // Runs once each test's assertions are done, so whatever the last clicks started is waited
        // on here rather than during the next test's setUp.
        Waits.idle();
    }

    @Before
    public void setUp() {
        // Prefs (where the AC state is kept by device id) lives on between tests.
        Prefs.INSTANCE.prefs.edit().clear().commit();
        // save calls KookongSDK.getIRDataById, so the SDK must be initialised first; this is done
        // per test because Robolectric gives each test a fresh application.
        MyApp.initSdk(RuntimeEnvironment.getApplication());
        // Emptying the recorded list gives each test a known start, although press also counts
        // relative to the current size.
        ShadowConsumerIrManager.clear();
    }

    /** Saves AC remote rid of the code library through the app's own save path. */
    static int save(int rid) throws Exception {
        // The request object receives the library's answer for rid; getData is read right after
        // the call returns, so the call is expected to have filled it by then.
        ISyncRequest<IrDataList> ir = new ISyncRequest<>();
        KookongSDK.getIRDataById("" + rid, 5, ir);
        RemoteEntity[] saved = new RemoteEntity[1];
        // The save path runs on a separate thread that is joined at once, so the result is ready
        // before returning; the one-element array carries the entity out of the lambda, which
        // cannot assign a local.
        Thread worker = new Thread(() -> saved[0] = RemoteControl.createRemote("Bedroom", new ControlHelper(5),
                ir.getData().getIrDataList().get(0), null, 51, 0, 0, "Frostline", null));
        worker.start();
        worker.join();
        // If createRemote throws on the worker, saved[0] stays null and the failure shows up here
        // as a NullPointerException.
        return saved[0].deviceId;
    }

    static AcFragment open(int did) throws Exception {
        // The activity is built and set up for the device id, but its fragment and acManager are
        // only ready later, so the next line waits for both before the cast.
        RemoteActivity activity = Robolectric.buildActivity(RemoteActivity.class,
                RemoteActivity.newDidIntent(RuntimeEnvironment.getApplication(), did, 5, false).intent).setup().get();
        waitFor(() -> activity.remoteFragment instanceof AcFragment && ((AcFragment) activity.remoteFragment).acManager != null);
        AcFragment ac = (AcFragment) activity.remoteFragment;
        // The custom modes load with the panel: the power row and the saved modes.
        waitFor(() -> ac.pagerAdapter.specModeAdapter.gridAdapter.items.size() > 1);
        return ac;
    }

    /** Presses a panel button and returns the pattern it sent. */
    static int[] press(AcFragment ac, int buttonId) throws Exception {
        // The count taken before the click makes the read relative: index count is the
        // transmission this click caused, whatever earlier presses left in the list.
        int count = ShadowConsumerIrManager.sent().size();
        ac.pagerAdapter.buttonAdapter.holder.rootView.findViewById(buttonId).performClick();
        // The wait asks for exactly one new transmission, so a click that sends nothing never
        // satisfies it.
        waitFor(() -> ShadowConsumerIrManager.sent().size() == count + 1);
        ShadowConsumerIrManager.Transmit sent = ShadowConsumerIrManager.sent().get(count);
        // 38000 is the carrier frequency in hertz given to the IR transmit, and every panel key is
        // expected to use it.
        assertEquals(38000, sent.frequency);
        return sent.pattern;
    }

    /** Each press moves the state shown on the panel and sends the whole state. */
    @Test
    public void pressesChangeTheStateAndSendIt() throws Exception {
        // Because setUp cleared Prefs, where the state is kept by device id, this fresh remote
        // starts in its default state.
        AcFragment ac = open(save(153));
        // The buttons carry the keys' names.
        int[] buttons = {R.id.btn_mode, R.id.btn_sleep, R.id.btn_temp_minus, R.id.btn_temp_add,
                R.id.btn_wind_speed, R.id.btn_wind_swing, R.id.btn_wind_direct};
        // names runs parallel to buttons: names[i] is the label expected on buttons[i].
        String[] names = {"Mode", "Sleep", "Temp -", "Temp +", "Fan speed", "Swing on", "Swing off"};
        for (int i = 0; i < buttons.length; i++) {
            KKRectButton button = ac.pagerAdapter.buttonAdapter.holder.rootView.findViewById(buttons[i]);
            assertEquals(names[i], button.labelView.getText().toString());
        }
        // A new remote starts off, at 26 degrees, auto wind, swinging.
        assertEquals(View.VISIBLE, ac.powerOffImage.getVisibility());
        press(ac, R.id.btn_power);
        assertEquals(View.GONE, ac.powerOffImage.getVisibility());
        // warmer is kept so that the next press can be compared against it. A change of fan speed
        // alone must change the sent pattern, which shows the pattern carries the whole state.
        int[] warmer = press(ac, R.id.btn_temp_add);
        assertEquals("27", ac.tempText.getText().toString());
        assertFalse(Arrays.equals(warmer, press(ac, R.id.btn_wind_speed)));
        // Starting from auto wind, one press of the fan speed key gives Low wind.
        assertEquals("Low wind", ac.windSpeedText.getText().toString());
        press(ac, R.id.btn_wind_swing);
        // Starting from swinging, one press of btn_wind_swing shows the fixed direction Up.
        assertEquals("Up", ac.windDirectText.getText().toString());
        // The mode key cycles Heat, Auto, Fan in that order from the new remote's mode, and the
        // loop leaves the panel in Fan for the checks below.
        for (String mode : new String[]{"Heat", "Auto", "Fan"}) {
            press(ac, R.id.btn_mode);
            assertEquals(mode, ac.modeText.getText().toString());
        }
        // Fan mode sets no temperature: the buttons are off and a press leaves it.
        assertFalse(ac.pagerAdapter.buttonAdapter.holder.tempAddButton.isEnabled());
        // press still waits for one transmission, so clicking the disabled key still sends; only
        // the shown temperature stays at 27.
        press(ac, R.id.btn_temp_add);
        assertEquals("27", ac.tempText.getText().toString());
        // Power is pressed last to show it turns the panel off again from Fan mode.
        press(ac, R.id.btn_power);
        assertEquals(View.VISIBLE, ac.powerOffImage.getVisibility());
    }

    /** The state is saved with each press and comes back when the remote is opened again. */
    @Test
    public void stateSurvivesReopening() throws Exception {
        // The device id is kept so the same remote can be opened a second time.
        int did = save(155);
        AcFragment ac = open(did);
        press(ac, R.id.btn_temp_add);
        // sent is the last pattern, the one for 27 degrees in Heat, which the reopened manager
        // should still hold.
        int[] sent = press(ac, R.id.btn_mode);
        // The first activity is finished before reopening, so the second panel can only get 27 and
        // Heat from what was saved.
        ac.getActivity().finish();
        AcFragment again = open(did);
        assertEquals("27", again.tempText.getText().toString());
        assertEquals("Heat", again.modeText.getText().toString());
        // The pattern is compared as text. Arrays.toString gives, say, [9000, 4500, 560], and the
        // regex strips the brackets and spaces to leave 9000,4500,560, the comma-separated form
        // the manager returns.
        assertEquals(Arrays.toString(sent).replaceAll("[\\[\\] ]", ""), again.acManager.getACIRPattern());
    }

    /** The timer dialog sets the minutes, confirm sends and shows the timer, cancel clears it. */
    @Test
    public void timerIsSetSentAndCancelled() throws Exception {
        AcFragment ac = open(save(153));
        KKRectButton timing = ac.pagerAdapter.buttonAdapter.holder.timingButton;
        timing.performClick();
        // Idling the main looper lets the dialog's fragment transaction commit, so
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        TimingDialog dialog = (TimingDialog) ac.getChildFragmentManager().findFragmentByTag("actiming");
        dialog.increaseButton.performClick();
        // Only the start of the shown time is checked; one press of increase leads to the 90
        // minutes checked below.
        assertTrue(dialog.timeTextView.getText().toString().startsWith("1小时30"));
        int count = ShadowConsumerIrManager.sent().size();
        dialog.confirmButton.performClick();
        waitFor(() -> ShadowConsumerIrManager.sent().size() == count + 1);
        // left is measured after the send, so it is a little under 90 minutes; the window from
        // just over 89 up to 90 minutes allows for the time between confirm and this line.
        long left = ac.acManager.getTimeingEndTime() - System.currentTimeMillis();
        assertTrue(left > 89 * 60000L && left <= 90 * 60000L);
        assertEquals(View.VISIBLE, ac.timingText.getVisibility());
        assertEquals("Cancel timer", timing.labelView.getText().toString());
        // There is no wait after this second click, which now reads Cancel timer, so the icon and
        // label must already have changed when the click returns.
        timing.performClick();
        assertEquals(View.INVISIBLE, ac.timingIcon.getVisibility());
        assertEquals("Timer", timing.labelView.getText().toString());
    }

    /** An expand key of the extra pad toggles and sends; the panel's sleep key toggles it back. */
    @Test
    public void expandKeyTogglesAndSends() throws Exception {
        AcFragment ac = open(save(153));
        // Power is turned on before the extra pad is opened.
        press(ac, R.id.btn_power);
        ac.pagerAdapter.buttonAdapter.holder.extPadLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = ((ExtPadDialog) ac.getChildFragmentManager().findFragmentByTag("extpad")).gridView;
        // The dialog's grid is given a fixed size and laid out, because a RecyclerView creates no
        // item views until it is laid out, and getChildCount below would be 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 600);
        // This remote's extra pad has a single expand key, Sleep.
        assertEquals(1, grid.getChildCount());
        assertEquals("Sleep", ((TextView) grid.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        int count = ShadowConsumerIrManager.sent().size();
        grid.getChildAt(0).performClick();
        waitFor(() -> ShadowConsumerIrManager.sent().size() == count + 1);
        // The pad's Sleep key and the panel's btn_sleep share one sleep state: the pad shows the
        // icon, and the panel key hides it again.
        assertEquals(View.VISIBLE, ac.sleepIcon.getVisibility());
        press(ac, R.id.btn_sleep);
        assertEquals(View.INVISIBLE, ac.sleepIcon.getVisibility());
    }

    /**
     * Measures and lays out a view at a fixed 1080 by 1920 so that RecyclerViews inside it create
     * their rows; it is used on the whole window and on single lists.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The custom mode list: the power row, then one row per mode. */
    static RecyclerView modeList(AcFragment ac) {
        // Page 1 of the pager holds the custom mode list; passing false switches pages without
        // smooth scrolling, so there is no animation to wait for.
        ac.viewPager.setCurrentItem(1, false);
        // Two rounds of layout followed by idle are run so that views the pager adds after the
        // first pass are also measured and laid out.
        for (int i = 0; i < 2; i++) {
            layout(ac.getActivity().getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = (RecyclerView) ac.viewPager.findViewById(R.id.gv);
        // The list is laid out once more on its own, so that its rows exist for getChildAt.
        layout(list);
        return list;
    }

    /** Save the state as a mode from the menu, apply a mode from the list, delete one. */
    @Test
    public void customModesAreSavedAppliedAndDeleted() throws Exception {
        AcFragment ac = open(save(153));
        AcModeAdapter modes = ac.pagerAdapter.specModeAdapter.gridAdapter;
        // A new remote starts with three items: the power row and two default modes.
        assertEquals(3, modes.items.size());
        // The temperature is raised to 27 before saving, so applying the first default later
        // visibly brings it back to 26.
        press(ac, R.id.btn_temp_add);
        ((BaseActivity) ac.getActivity()).toolbarHolder.toolbar.getMenu().performIdentifierAction(R.id.menu_item_ac_add_mode, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AcModeEditDialog edit = (AcModeEditDialog) ac.getChildFragmentManager().findFragmentByTag("saveAcMode");
        edit.inputView.setText("Evening");
        edit.confirmButton.performClick();
        // The new mode is appended after the existing ones, so the list grows to four and Evening
        // sits at index 3.
        waitFor(() -> modes.items.size() == 4);
        assertEquals("Evening", ((AcSpecMode) modes.items.get(3)).name);

        // The first default mode: 26 degrees.
        int count = ShadowConsumerIrManager.sent().size();
        // Child 0 is the power row, so child 1 is the first default mode; applying it sends once
        // and sets the panel from 27 to 26.
        modeList(ac).getChildAt(1).performClick();
        waitFor(() -> ShadowConsumerIrManager.sent().size() == count + 1);
        assertEquals("26", ac.tempText.getText().toString());

        // Child 3 is the Evening mode just saved, and a long click opens its menu.
        modeList(ac).getChildAt(3).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AcModeBaseDialog menu = (AcModeBaseDialog) ac.getChildFragmentManager().findFragmentByTag("edit_ac_mode");
        RecyclerView choices = menu.getView().findViewById(R.id.lv_menu_items);
        layout(choices);
        // The second choice leads to a confirmation dialog tagged delete_confrm, which the next
        // line confirms.
        choices.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ConfirmDialog) ac.getChildFragmentManager().findFragmentByTag("delete_confrm")).confirmButton.performClick();
        // Only Evening is removed, leaving the power row and the two defaults.
        waitFor(() -> modes.items.size() == 3);
    }
}
