/*
 * Walks the add-a-remote flows from screen to screen. Each step reads the intent the previous
 * activity started and builds the next activity from it. layout gives the decor view a fixed
 * 1080x1920 size so that RecyclerViews bind rows that clickRow can tap. testBrandRemotes and
 * nameAndSave chain the brand, candidate-remote and save steps, and savedRemotes then reads the
 * result from the database. Before each test the SDK is initialised, recorded IR transmits are
 * cleared and the database instance is dropped.
 */
package com.seldeno.app.activity;

import static app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.app.MainActivity;
import com.seldeno.app.MyApp;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;
import com.zte.remotecontroller.R;

import app.Waits;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import app.dialog3.RemoteNameDialog;
import stubs.ShadowConsumerIrManager;

/** The add-a-remote screens, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AddFlowTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    @Before
    public void setUp() {
        MyApp.initSdk(RuntimeEnvironment.getApplication());
        // Clearing the record makes sent() hold only this test's transmits, with index 0 being its
        // first send.
        ShadowConsumerIrManager.clear();
        KKDataBase.instance = null;
    }

    /** Each test's remotes stay in its own database. */
    @org.junit.After
    public void tearDown() {
        KKDataBase.instance = null;
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Without this measure and layout, no row holders are bound, so
        // findViewHolderForAdapterPosition returns null and clickRow would throw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The saved remotes, read off the main thread as Room requires. */
    static List<RemoteEntity> savedRemotes() throws Exception {
        // The query runs on a new thread, and get blocks the test thread until it finishes; a
        // failure in the query is rethrown wrapped in an ExecutionException.
        java.util.concurrent.FutureTask<List<RemoteEntity>> read =
                new java.util.concurrent.FutureTask<>(() -> KKDataBase.getInstance().getUserDeviceDao().getAll());
        new Thread(read).start();
        return read.get();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void clickRow(Activity activity, RecyclerView list, int position) {
        layout(activity);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks the toolbar menu item titled with this string. */
    static void clickMenu(Activity activity, int title) {
        // Idling first lets work posted during setup run before the toolbar's menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Titles are compared with the string resource; getTitle returns a CharSequence, which
            // is why contentEquals is used. If no item matches, an AssertionError names the
            // missing title.
            if (activity.getString(title).contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return;
            }
        }
        throw new AssertionError("no menu item " + activity.getString(title));
    }

    @Test
    public void brandsHotFirstFilteredAndRidCommand() throws Exception {
        ChooseBrandActivity activity = start(ChooseBrandActivity.class,
                new Intent().putExtra("dtype", 2));
        RecyclerView list = activity.findViewById(R.id.brand_list);
        // header, two hot brands, then both brands by initial
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        EditText filter = activity.findViewById(R.id.filter_edit);
        filter.setText("cor");
        // The filter applies during setText, so the count is read without waiting; "cor" leaves
        // one brand and no header row.
        assertEquals(1, list.getAdapter().getItemCount());
        filter.setText("zzz");
        assertEquals(0, list.getAdapter().getItemCount());
        // The "rid108" filter leaves a single row at position 0, and that row opens RemoteActivity
        // directly with pre_rids [108].
        filter.setText("rid108");
        clickRow(activity, list, 0);
        Intent remote = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemoteActivity.class.getName(), remote.getComponent().getClassName());
        assertEquals(Arrays.asList(108), remote.getIntegerArrayListExtra("pre_rids"));
    }

    static RemoteActivity testBrandRemotes() throws Exception {
        ChooseBrandActivity brands = start(ChooseBrandActivity.class, new Intent().putExtra("dtype", 2));
        RecyclerView list = brands.findViewById(R.id.brand_list);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Position 0 is the header, so row 1 is the first hot brand; its intent is started for a
        // result and is then replayed.
        clickRow(brands, list, 1);
        RemoteActivity activity = start(RemoteActivity.class, shadowOf(brands).getNextStartedActivityForResult().intent);
        // Two candidate remotes are expected, one page each.
        waitFor(() -> activity.pagerAdapter.getItemCount() == 2);
        return activity;
    }

    static void nameAndSave(androidx.fragment.app.FragmentActivity activity) throws Exception {
        // The save dialog appears asynchronously, so the test waits for its tag before the dialog
        // is cast and confirmed.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("save remote") != null);
        RemoteNameDialog dialog = (RemoteNameDialog) activity.getSupportFragmentManager().findFragmentByTag("save remote");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.confirmButton.performClick();
        // Saving finishes the activity, so isFinishing marks the point where the remote is stored.
        waitFor(activity::isFinishing);
    }

    @Test
    public void candidateKeysSendAndTheWorkingOneIsSaved() throws Exception {
        RemoteActivity activity = testBrandRemotes();
        layout(activity);
        // The rid of the first candidate is read before any press, because that is the remote
        // expected to be saved.
        int rid = activity.pagerAdapter.irDataList.getIrDataList().get(0).rid;
        activity.getFragmentByType(1).getView().findViewById(R.id.btn_power).performClick();
        waitFor(() -> !ShadowConsumerIrManager.sent().isEmpty());
        assertEquals(38000, ShadowConsumerIrManager.sent().get(0).frequency);
        // btn1 answers that the key worked, which leads straight to the save dialog.
        activity.testTipsFragment.btn1.performClick();
        nameAndSave(activity);
        RemoteEntity saved = savedRemotes().get(0);
        assertEquals(rid, saved.remoteId);
        // The next started activity carries the saved device's id under "did"; a default of -1
        // would show it is missing.
        assertEquals(saved.deviceId, shadowOf(activity).getNextStartedActivity().getIntExtra("did", -1));
    }

    @Test
    public void singleKeyMatchSavesTheRemoteLeft() throws Exception {
        RemoteActivity remote = testBrandRemotes();
        // Two btn2 answers move the test to the single-key match screen, started for a result with
        // the remaining candidates.
        remote.testTipsFragment.btn2.performClick();
        remote.testTipsFragment.btn2.performClick();
        Intent single = shadowOf(remote).getNextStartedActivityForResult().intent;
        AddRemoteActivity activity = start(AddRemoteActivity.class, single);
        // The first remaining pre_rid is the one this flow is expected to save.
        int left = single.getIntegerArrayListExtra("pre_rids").get(0);
        // "Did it switch on?" yes, then the key to test is sent and it worked
        activity.findViewById(R.id.btn_bottom_tips_yes).performClick();
        waitFor(() -> activity.keyIconView.isEnabled());
        activity.keyIconText.performClick();
        waitFor(() -> !ShadowConsumerIrManager.sent().isEmpty());
        activity.findViewById(R.id.btn_bottom_tips_yes).performClick();
        nameAndSave(activity);
        assertEquals(left, savedRemotes().get(0).remoteId);
    }

    @Test
    public void addByIdListsTheRemoteOrShowsTheTips() throws Exception {
        ChooseBrandActivity brands = start(ChooseBrandActivity.class, new Intent().putExtra("dtype", 2));
        clickMenu(brands, R.string.title_add_by_id);
        AddByIdActivity activity = start(AddByIdActivity.class, shadowOf(brands).getNextStartedActivityForResult().intent);
        RecyclerView list = activity.findViewById(R.id.lv);
        activity.idEdit.setText("108");
        activity.searchButton.performClick();
        // Id 108 gives exactly one row, and the tips text stays hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.tipsText.getVisibility());
        clickRow(activity, list, 0);
        Intent remote = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList(108), remote.getIntegerArrayListExtra("pre_rids"));
        activity.idEdit.setText("99999");
        activity.searchButton.performClick();
        // An unknown id like 99999 empties the list and shows the tips text instead.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.tipsText.getVisibility());
    }

    @Test
    public void addEntryOpensManualAndPassesItsResultBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_add_remote);
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        ChooseAddActivity chooser = start(ChooseAddActivity.class, add.intent);
        chooser.findViewById(R.id.tv_add_by_mannual).performClick();
        Intent manual = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ChooseDeviceActivity.class.getName(), manual.getComponent().getClassName());
        // A scanned QR code is left to the fragment; a remote added by hand closes the chooser.
        shadowOf(chooser).receiveResult(manual, Activity.RESULT_OK, new Intent().putExtra("barcode", "x"));
        assertFalse(chooser.isFinishing());
        // With a null result intent, the chooser finishes and passes RESULT_OK back to its caller.
        shadowOf(chooser).receiveResult(manual, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }

    @Test
    public void deviceTypeOpensOperatorsOrBrands() {
        ChooseDeviceActivity activity = start(ChooseDeviceActivity.class, null);
        RecyclerView types = activity.findViewById(R.id.gv);
        // The grid shows the same 13 types as getSupportDevices; row 0 goes to the operator screen
        // and row 1 to brands with dtype 2.
        assertEquals(13, types.getAdapter().getItemCount());
        clickRow(activity, types, 0);
        assertEquals(ChooseSTBActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        clickRow(activity, types, 1);
        Intent brands = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseBrandActivity.class.getName(), brands.getComponent().getClassName());
        assertEquals(2, brands.getIntExtra("dtype", 0));
    }

    @Test
    public void countryChosenFromDeviceScreenIsKept() throws Exception {
        ChooseDeviceActivity device = start(ChooseDeviceActivity.class, null);
        clickMenu(device, R.string.menu_item_choose_country);
        Intent open = shadowOf(device).getNextStartedActivity();
        ChooseCountryActivity activity = start(ChooseCountryActivity.class, open);
        RecyclerView list = activity.findViewById(R.id.lv);
        // A single country is listed: "xyz" filters it out, and "chin" keeps it at row 0 for the
        // click.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        EditText search = activity.findViewById(R.id.et);
        search.setText("xyz");
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("chin");
        clickRow(activity, list, 0);
        assertTrue(activity.isFinishing());
        // The country's result is handed back to the device screen by hand, and the check covers
        // both the stored preference and the SDK config.
        shadowOf(device).receiveResult(open, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("CN", com.seldeno.app.utils.Prefs.INSTANCE.prefs.getString("current_country_code", null));
        assertEquals("CN", com.hzy.tvmao.KookongSDK.getConfig().getCountryCode());
    }

    @Test
    public void operatorsOfAPickedRegionOpenByType() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ChooseSTBActivity activity = start(ChooseSTBActivity.class, null);
        // The test machine has no location fix, so the region is picked by hand.
        activity.findViewById(R.id.show_location_ll).performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming the picker with its initial selection yields area 1001, which the operator
        // rows pass on below.
        picker.findViewById(R.id.dialog_modal_ok).performClick();
        RecyclerView operators = activity.findViewById(R.id.show_op_list);
        // the area's cable (type 0) and IPTV (type 1) operators, then the DVB-S row
        waitFor(() -> operators.getAdapter().getItemCount() == 3);
        // Row 0, the first operator, opens RemoteActivity with spid 1 and areaid 1001, while row 1
        // opens brands with spid 2.
        clickRow(activity, operators, 0);
        Intent remote = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RemoteActivity.class.getName(), remote.getComponent().getClassName());
        assertEquals(1, remote.getIntExtra("spid", 0));
        assertEquals(1001, remote.getIntExtra("areaid", 0));
        clickRow(activity, operators, 1);
        Intent brands = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseBrandActivity.class.getName(), brands.getComponent().getClassName());
        assertEquals(2, brands.getIntExtra("spid", 0));
        clickRow(activity, operators, 2);
        // The peek does not consume the intent, so getNextStartedActivityForResult below can still
        // read it once the asynchronous start has happened.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The DVB-S row passes 105 and 106, the ids that getDvbsStb returns in KookongSDKTest.
        assertEquals(Arrays.asList(105, 106),
                shadowOf(activity).getNextStartedActivityForResult().intent.getIntegerArrayListExtra("pre_rids"));
    }

    /** An air conditioner is matched remote by remote, stepping power, mode, temperature and speed. */
    @Test
    public void airConditionerStepsItsFunctions() throws Exception {
        // The activity starts with pre_rids 154 and 153, the list getAllRemoteIds gives for dtype
        // 5 and brand 51.
        AddRemoteActivity activity = start(AddRemoteActivity.class, new Intent().putExtra("dtype", 5)
                .putExtra("brandId", 51).putExtra("brandName", "Frostline")
                .putIntegerArrayListExtra("pre_rids", new java.util.ArrayList<>(Arrays.asList(154, 153))));
        waitFor(() -> activity.keyIconView.isEnabled());
        // Each of the four rounds sends the current key and then answers yes, so four transmits
        // are expected and the first candidate, 154, is saved.
        for (int i = 0; i < 4; i++) {
            activity.keyIconText.performClick();
            activity.findViewById(R.id.btn_bottom_tips_yes).performClick();
        }
        waitFor(() -> ShadowConsumerIrManager.sent().size() == 4);
        nameAndSave(activity);
        assertEquals(154, savedRemotes().get(0).remoteId);
    }
}
