/*
 * Robolectric tests of the main screen. startWithTvAndBox writes two remotes on a worker thread,
 * resets the database singleton and starts MainActivity. nameAt and row lay the list out by hand
 * so its rows exist. Each test then drives the long-press menu by tag and index, and waits with
 * Waits.waitFor for results from background tasks. Waits.idle runs after every test so no task
 * carries over.
 */
package app.device.list;

import static app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.app.MainActivity;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.Prefs;
import com.seldeno.app.utils.qrcode.ShareQRCodeActivity;
import com.zte.remotecontroller.R;

import app.Waits;
import org.junit.After;
import org.junit.Test;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowShortcutManager;
import org.robolectric.util.ReflectionHelpers;

import app.dialog2.PlainDialogFragment;
import app.dialog3.ConfirmDialog;
import app.dialog3.RemoteNameDialog;

/** The saved remotes on the main screen, opening one, and its long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    /** Saves two remotes as the app does, then drops the open database as a restart would. */
    static MainActivity startWithTvAndBox() throws Exception {
        // Reset so that getInstance opens a new database instead of reusing one from an earlier
        // test.
        KKDataBase.instance = null;
        // The inserts run on a thread that the test joins, so both rows are written and the
        // database closed before the activity starts.
        Thread worker = new Thread(() -> {
            for (int type : new int[]{2, 3}) {
                RemoteEntity remote = new RemoteEntity();
                remote.deviceType = type;
                remote.name = type == 2 ? "TV" : "Box";
                // rank equals the type, so TV has 2 and Box has 3. The first test expects Box at
                // the top, so the higher rank lists first.
                remote.rank = type;
                KKDataBase.getInstance().getUserDeviceDao().insert(remote);
            }
            KKDataBase.getInstance().close();
            KKDataBase.instance = null;
        });
        worker.start();
        worker.join();
        // commit writes synchronously, so the activity already reads isFirstIn as false when it
        // starts.
        Prefs.INSTANCE.prefs.edit().putBoolean("isFirstIn", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list loads in the background, so the test waits until the adapter holds both rows.
        waitFor(() -> activity.deviceAdapter.getItemCount() == 2);
        return activity;
    }

    static String nameAt(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_devices);
        // Measured and laid out by hand so the RecyclerView creates its rows. 1000×2000 px leaves
        // room for both, and getChildAt(position) then matches the adapter position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv)).getText().toString();
    }

    static View row(MainActivity activity, int position) {
        // Called only to lay the list out; its text is not used.
        nameAt(activity, position);
        return ((RecyclerView) activity.findViewById(R.id.rv_devices)).getChildAt(position);
    }

    @Test
    public void savedRemotesAreListedByRankAndOpenOnTap() throws Exception {
        MainActivity activity = startWithTvAndBox();
        assertEquals("Box", nameAt(activity, 0));
        assertEquals("TV", nameAt(activity, 1));

        // Row 1 is TV, so the started intent carries dtype 2, TV's device type.
        row(activity, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemoteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("dtype", -1));
    }

    @Test
    public void longPressMenuRenamesMovesToTopAndDeletes() throws Exception {
        MainActivity activity = startWithTvAndBox();
        // A held press opens the menu; letting go does not also open the remote.
        View held = row(activity, 1);
        // The press goes down at 0 ms, the looper runs for 1 s and the release comes at 1000 ms.
        // That is longer than the long-press timeout.
        held.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        held.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        // No started activity shows that the release after the long press did not count as a tap.
        assertNull(shadowOf(activity).getNextStartedActivity());
        PlainDialogFragment menu = (PlainDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MainPopMenuFragment");
        // Item 0 opens the rename dialog.
        menu.itemSelectListener.onItemSelected(menu, 0);
        ShadowLooper.idleMainLooper();
        RemoteNameDialog rename = (RemoteNameDialog) activity.getSupportFragmentManager().findFragmentByTag("remte_list_rename");
        EditText name = rename.getView().findViewById(R.id.et_name);
        // "Box" is the other remote's name, so the hint appears and confirming leaves the dialog
        // open. An empty name also keeps it open.
        name.setText("Box");
        waitFor(() -> rename.hintView.getVisibility() == View.VISIBLE);
        rename.confirmButton.performClick();
        assertTrue(rename.isAdded());
        name.setText("");
        rename.confirmButton.performClick();
        assertTrue(rename.isAdded());
        name.setText("Telly");
        // The test waits for the hint to hide before confirming, because the name check is
        // asynchronous.
        waitFor(() -> rename.hintView.getVisibility() != View.VISIBLE);
        rename.confirmButton.performClick();
        waitFor(() -> "Telly".equals(nameAt(activity, 1)));

        row(activity, 1).performLongClick();
        ShadowLooper.idleMainLooper();
        menu = (PlainDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MainPopMenuFragment");
        // Item 2 moves Telly to the top, position 0.
        menu.itemSelectListener.onItemSelected(menu, 2);
        waitFor(() -> "Telly".equals(nameAt(activity, 0)));

        row(activity, 0).performLongClick();
        ShadowLooper.idleMainLooper();
        menu = (PlainDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MainPopMenuFragment");
        // A replace_keys_1 entry is stored first, so the assertion after the delete shows it was
        // removed.
        Prefs.INSTANCE.prefs.edit().putString("replace_keys_1", "[]").commit();
        // Item 1 asks for confirmation before it deletes.
        menu.itemSelectListener.onItemSelected(menu, 1);
        ShadowLooper.idleMainLooper();
        ConfirmDialog confirm = (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("confirm_delete");
        confirm.confirmButton.performClick();
        waitFor(() -> activity.deviceAdapter.getItemCount() == 1);
        // The deleted remote was Telly at the top, so Box is the only row left.
        assertEquals("Box", nameAt(activity, 0));
        assertNull(Prefs.INSTANCE.prefs.getString("replace_keys_1", null));
    }

    /** The menu pins a remote's shortcut once; asked again, it says it exists. */
    @Test
    public void shortcutIsPinnedOnce() throws Exception {
        MainActivity activity = startWithTvAndBox();
        // The same remote is pinned twice. The second time nothing is added, and the toast says
        // the shortcut exists.
        for (int i = 0; i < 2; i++) {
            row(activity, 0).performLongClick();
            ShadowLooper.idleMainLooper();
            PlainDialogFragment menu = (PlainDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MainPopMenuFragment");
            menu.itemSelectListener.onItemSelected(menu, 4);
            ShadowLooper.idleMainLooper();
        }
        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        // Shortcut ids are "did" followed by the remote's deviceId.
        assertEquals("did" + activity.deviceAdapter.getItem(0).deviceId, pinned.get(0).getId());
        assertEquals(activity.getString(R.string.tips_add_shortcut_exists), ShadowToast.getTextOfLatestToast());
    }

    /** Deleting a remote from the main list disables its pinned shortcut. */
    @Test
    public void deletingRemoteDisablesItsShortcut() throws Exception {
        MainActivity activity = startWithTvAndBox();
        String id = "did" + activity.deviceAdapter.getItem(0).deviceId;
        // Item 4 pins the shortcut and item 1 opens the delete confirmation for the same remote.
        for (int item : new int[]{4, 1}) {
            row(activity, 0).performLongClick();
            ShadowLooper.idleMainLooper();
            PlainDialogFragment menu = (PlainDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MainPopMenuFragment");
            menu.itemSelectListener.onItemSelected(menu, item);
            ShadowLooper.idleMainLooper();
        }
        ((ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("confirm_delete")).confirmButton.performClick();
        waitFor(() -> activity.deviceAdapter.getItemCount() == 1);
        // Robolectric keeps a disabled pinned shortcut apart and leaves its isEnabled true.
        Map<String, ShortcutInfo> disabled = ReflectionHelpers.getStaticField(ShadowShortcutManager.class, "disabledPinnedShortcuts");
        // Only the deleted remote's shortcut is in the disabled set.
        assertEquals(java.util.Collections.singleton(id), disabled.keySet());
    }

    /** The menu's fourth row shares a remote as a QR code; the share screen's intent. */
    public static Intent shareFromMenu(MainActivity activity, int position) throws Exception {
        // The menu rows are laid out by hand, and the fourth row is clicked as a view, not through
        // itemSelectListener.
        row(activity, position).performLongClick();
        ShadowLooper.idleMainLooper();
        PlainDialogFragment menu = (PlainDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MainPopMenuFragment");
        RecyclerView items = menu.getView().findViewById(R.id.lv_menu_items);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        items.getChildAt(3).performClick();
        // The share screen starts asynchronously, so the test waits for the intent to appear
        // before taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareQRCodeActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }
}
