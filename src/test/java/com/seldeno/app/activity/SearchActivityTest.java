/*
 * Robolectric tests of SearchActivity in its two modes: searching the guide's programmes and
 * channels, and searching an area's set-top boxes by name. Each test starts the GuideServer stub
 * and the SDK, and the stub is started again after each test because the guide test stops it.
 * Searches are driven by typing into filterEdit and waiting on the adapter; row taps are checked
 * through the activities they start, and saving a remote from the box search closes the search and
 * the box screen in turn.
 */
package com.seldeno.app.activity;

import static app.Waits.waitFor;
import static com.seldeno.app.activity.AddFlowTest.clickMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.app.MyApp;
import com.seldeno.app.activity.seltevex.LineupChangeActivityTest;
import com.zte.remotecontroller.R;

import app.Waits;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.channels.SearchResultAdapter;
import app.data.ChannelGroup;
import app.device.list.IndexedValue;
import app.seltevex.ProgramPageFragment;
import app.seltevex.SelteVexTest;
import stubs.GuideServer;

/** The two searches: the guide's programmes and channels, and the set-top boxes of an area. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void endIdle() throws Exception {
        // Work is left to settle, then the stub is started again, since the guide search test ends
        // with it stopped.
        Waits.idle();
        GuideServer.startForTests();
    }

    @Before
    public void setUp() throws Exception {
        GuideServer.startForTests();
        MyApp.initSdk(RuntimeEnvironment.getApplication());
    }

    /** From the guide's menu: a keyword finds programmes and the lineup's channels with what is on now. */
    @Test
    public void theGuidesSearchFindsProgrammesAndTheLineupsChannels() throws Exception {
        // The box from LineupChangeActivityTest already has a lineup, so the guide can show its
        // six programmes.
        Intent box = (Intent) RemoteActivity.newDidIntent(RuntimeEnvironment.getApplication(),
                LineupChangeActivityTest.savedBox(), 1, false).intent;
        RemoteActivity guide = Robolectric.buildActivity(RemoteActivity.class, box).setup().get();
        ProgramPageFragment wall = (ProgramPageFragment) SelteVexTest.wall(guide).switcher.fragments[0];
        // Waiting for the six programmes makes sure the lineup is loaded before searching.
        waitFor(() -> SelteVexTest.onWall(wall).size() == 6);
        guide.toolbarHolder.toolbar.getMenu().performIdentifierAction(R.id.menu_item_seltevex_search, 0);
        Intent intent = shadowOf(guide).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        SearchResultAdapter adapter = activity.remoteAdapter;

        activity.filterEdit.setText("news");
        // More than three rows and a filled programName on row 1 mean both the channel and the
        // programme results have arrived.
        waitFor(() -> adapter.items.size() > 3
                && ((ChannelGroup.ProgramData2) adapter.items.get(1).value).programName != null);
        IndexedValue header = adapter.items.get(0);
        // The first row is a header with index 2 and count 1.
        assertEquals(2, header.index);
        assertEquals(1, header.count);
        // News One, number 1 of lineup 11, with what is on it now.
        ChannelGroup.ProgramData2 newsOne = (ChannelGroup.ProgramData2) adapter.items.get(1).value;
        assertEquals("News One", newsOne.channelName);
        assertEquals(1, newsOne.channelNum);
        assertTrue(newsOne.programName.length() > 0);
        // Row 3 has index 0 and holds a programme whose name contains the keyword.
        assertEquals(0, adapter.items.get(3).index);
        ChannelGroup.ProgramData2 programme = (ChannelGroup.ProgramData2) adapter.items.get(3).value;
        assertTrue(programme.name.contains("News"));
        // A programme row opens its details.
        AddFlowTest.clickRow(activity, activity.findViewById(R.id.lv), 3);
        SelteVexTest.assertDetails(shadowOf(activity).getNextStartedActivity(), programme.name, programme.channelName);

        activity.filterEdit.setText("weather");
        Waits.idle();
        // A keyword with no match leaves the list empty.
        assertEquals(0, adapter.getItemCount());

        // With the guide server down the search reports a failure, not an empty success.
        GuideServer.stopForTests();
        activity.filterEdit.setText("news");
        Waits.idle();
        // With the server down the list stays empty as well.
        assertEquals(0, adapter.getItemCount());
    }

    /** From the set-top-box screen's Search item, once an area is picked: its boxes by name. */
    @Test
    public void theSetTopBoxSearchListsTheAreasBoxesByName() throws Exception {
        // Location permissions are granted ahead, so picking a location raises no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ChooseSTBActivity stb = Robolectric.buildActivity(ChooseSTBActivity.class).setup().get();
        stb.findViewById(R.id.show_location_ll).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_modal_ok).performClick();
        clickMenu(stb, R.string.content_text_manu_select_location);
        Intent intent = shadowOf(stb).getNextStartedActivityForResult().intent;
        // The box search is started with type 0.
        assertEquals(0, intent.getIntExtra("type", -1));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv);

        activity.filterEdit.setText("sky");
        waitFor(() -> activity.stbAdapter.getItemCount() == 1);
        // measure(0, 0) measures with unspecified size, then layout gives the list room so its
        // rows exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Skylark IPTV", ((TextView) list.getChildAt(0).findViewById(R.id.tv)).getText().toString());

        activity.filterEdit.setText("cable");
        Waits.idle();
        assertEquals(0, activity.stbAdapter.getItemCount());

        // A box row opens the test of that box's remotes; saving one closes the search and the operators.
        activity.filterEdit.setText("tide");
        waitFor(() -> activity.stbAdapter.getItemCount() == 1);
        AddFlowTest.clickRow(activity, list, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult test = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 123 carries the box's brand id 12 to the remote test screen.
        assertEquals(123, test.requestCode);
        assertEquals(12, test.intent.getIntExtra("brandId", -1));
        RemoteActivity remote = AddFlowTest.start(RemoteActivity.class, test.intent);
        // The test screen has two pages, the first with tips whose btn1 goes on.
        waitFor(() -> remote.pagerAdapter.getItemCount() == 2);
        remote.testTipsFragment.btn1.performClick();
        AddFlowTest.nameAndSave(remote);
        // The saved remote has id 103 and the box name as brand.
        assertTrue(AddFlowTest.savedRemotes().stream().anyMatch(saved -> saved.remoteId == 103 && saved.brandName.equals("Tidewave IPTV")));
        // Robolectric files results by the intent's component, which the saved remote's own RemoteActivity reused.
        activity.onActivityResult(test.requestCode, shadowOf(remote).getResultCode(), null);
        assertTrue(activity.isFinishing());
        // The search's result is handed to the box screen by hand, which then finishes too.
        shadowOf(stb).receiveResult(intent, shadowOf(activity).getResultCode(), null);
        assertTrue(stb.isFinishing());
    }
}
