/*
 * Drives LineupEditActivity for a box saved by SelteVexTest, opened from the menu of its guide
 * screen, and follows the edits back to the guide. setUp clears the preferences, the static
 * database instance and EventManager's listeners before starting the stub server, so state from an
 * earlier test is not seen here. The test hides one channel, deletes another with renumbering and
 * finds a renamed channel by search. It then saves, checks the stored lineup and the reloaded
 * guide, and restores the server's lineup. The row helper gets a row's views after letting the
 * list settle.
 */
package com.seldeno.app.activity.seltevex;

import static app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static app.seltevex.SelteVexTest.offMain;

import android.content.Intent;
import android.os.Looper;

import com.seldeno.app.MyApp;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.LineupControl;
import com.seldeno.app.utils.EventManager;
import com.seldeno.app.utils.Prefs;
import com.zte.remotecontroller.R;

import app.Waits;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import app.adapter.BeanViewHolder;
import app.channels.ChannelEditAdapter;
import app.data.ChannelGroup;
import app.dialog2.ConfirmDialog;
import app.seltevex.ChannelPageFragment;
import app.seltevex.SelteVexFragment;
import app.seltevex.SelteVexTest;
import base.BaseActivity;
import stubs.GuideServer;

/** The lineup edit screen, opened from the guide's menu of a saved set-top box. */
@RunWith(RobolectricTestRunner.class)
public class LineupEditActivityTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    @Before
    public void setUp() throws Exception {
        Prefs.INSTANCE.prefs.edit().clear().commit();
        KKDataBase.instance = null;
        EventManager.listeners.clear();
        GuideServer.startForTests();
        MyApp.initSdk(RuntimeEnvironment.getApplication());
    }

    /** The row's views, after the list has laid out its last change. */
    static ChannelEditAdapter.ChannelEditViewHolder row(LineupEditActivity activity, int position) {
        // Idling the main looper for 100 ms lets the list lay out its last change before the view
        // holder is looked up; BeanViewHolder wraps the row's own holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (ChannelEditAdapter.ChannelEditViewHolder)
                ((BeanViewHolder) activity.channelListView.findViewHolderForAdapterPosition(position)).holder;
    }

    @Test
    public void hideDeleteWithRenumberingAndSearchThenSaveAndTheGuideReloads() throws Exception {
        int did = SelteVexTest.saveStb();
        Intent guideIntent = (Intent) RemoteActivity.newDidIntent(RuntimeEnvironment.getApplication(), did, 1, false).intent;
        ActivityController<RemoteActivity> guide = Robolectric.buildActivity(RemoteActivity.class, guideIntent).setup();
        SelteVexFragment wall = SelteVexTest.wall(guide.get());
        // The guide downloads lineup 11 (numbers 1, 2, 5, 6, 9, 12) and stores it for the box.
        waitFor(() -> LineupChangeActivityTest.lineupOf(did) == 11);
        // This switches to the channel pages; five pages appearing means the guide has grouped
        // lineup 11's channels.
        wall.channelLayout.performClick();
        ChannelPageFragment channels = (ChannelPageFragment) wall.switcher.fragments[1];
        waitFor(() -> channels.pagerAdapter.getItemCount() == 5);

        ((BaseActivity) guide.get()).toolbarHolder.toolbar.getMenu().performIdentifierAction(R.id.menu_item_lineup_edit, 0);
        Intent intent = shadowOf(guide.get()).getNextStartedActivity();
        LineupEditActivity activity = Robolectric.buildActivity(LineupEditActivity.class, intent).setup().get();
        // Besides six rows, the wait needs row 5's view holder, so that every row can be reached
        // through row().
        waitFor(() -> activity.adapter.getItemCount() == 6 && activity.channelListView.findViewHolderForAdapterPosition(5) != null);

        // Hide News One (1) from its row's panel.
        row(activity, 0).editIcon.performClick();
        row(activity, 0).addButton.performClick();
        // Delete Sports Arena (5), ticking "move the numbers after it up".
        row(activity, 2).deleteButton.performClick();
        // The confirmation is a fragment tagged "delete", and its checkbox is the move-up option.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("delete") != null);
        ConfirmDialog dialog = (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("delete");
        dialog.checkBox.setChecked(true);
        dialog.confirmButton.performClick();

        // Found by the pinyin of its name: Kids Land renamed to Hunan Satellite TV in Chinese.
        ((LineupData.Chnnum) activity.adapter.getItem(4)).name = "\u6e56\u5357\u536b\u89c6";
        activity.searchEditText.setText("hunanw");
        // The search selects the matching row, position 4, as the adapter's selectedPosition.
        assertEquals(4, activity.adapter.selectedPosition);

        // Finishing saves the edits and closes the screen.
        shadowOf(activity).clickMenuItem(LineupEditActivity.MENU_FINISH);
        waitFor(activity::isFinishing);
        LineupData saved = offMain(() -> LineupControl.buildLineup(did));
        // With Sports Arena (5) deleted and the numbers after it moved up by one, 6, 9 and 12
        // become 5, 8 and 11; 1 and 2 stay, and only News One is hidden.
        int[] cids = {101, 102, 202, 301, 401};
        int[] nums = {1, 2, 5, 8, 11};
        assertEquals(5, saved.list.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(cids[i], saved.list.get(i).cid);
            assertEquals(nums[i], saved.list.get(i).num);
            assertEquals(i == 0 ? 1 : 0, saved.list.get(i).hidden);
        }

        // Back on the guide: its satellite page now holds Movie House alone, at its new number.
        guide.pause().resume();
        // Pause and resume reload the guide; page 2 then lists one channel, numbered 5 after the
        // move-up.
        waitFor(() -> ((List<?>) channels.pagerAdapter.items.get(2)).size() == 1);
        assertEquals(5, ((List<ChannelGroup.ProgramData2>) channels.pagerAdapter.items.get(2)).get(0).channelNum);
        // No REFRESH_SELTEVEX listener is left registered once the guide has reloaded.
        assertFalse(EventManager.listeners.contains(EventManager.EventType.REFRESH_SELTEVEX));

        // Restore: the server's lineup 11 is stored for the box again and listed.
        ((BaseActivity) guide.get()).toolbarHolder.toolbar.getMenu().performIdentifierAction(R.id.menu_item_lineup_edit, 0);
        LineupEditActivity again = Robolectric.buildActivity(LineupEditActivity.class, shadowOf(guide.get()).getNextStartedActivity()).setup().get();
        // The reopened screen lists the five saved channels; restoring behind the "restore"
        // confirmation brings back six.
        waitFor(() -> again.adapter.getItemCount() == 5);
        shadowOf(again).clickMenuItem(LineupEditActivity.MENU_RESTORE);
        waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("restore") != null);
        ((ConfirmDialog) again.getSupportFragmentManager().findFragmentByTag("restore")).confirmButton.performClick();
        waitFor(() -> again.adapter.getItemCount() == 6);
        // The stored sixth channel is back at 12, its number before the move-up.
        assertEquals(12, offMain(() -> LineupControl.buildLineup(did)).list.get(5).num);
    }
}
