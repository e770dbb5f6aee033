/*
 * Robolectric tests of the set-top box guide opened from a saved remote, run against the
 * GuideServer stub. Each test saves a box through the database helpers, opens it in
 * RemoteActivity, then waits for the fragment tagged "seltevex" and reads its program page
 * (fragments[0]) or channel page (fragments[1]). Database work goes through offMain, because it
 * must run on a worker thread and join before assertions read the result. IR sends are read back
 * from ShadowConsumerIrManager, which each sending test clears first. The helpers are public
 * static, so other test classes reuse them to open the guide and check details screens.
 */
package app.seltevex;

import static app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.seldeno.app.MyApp;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.LineupControl;
import com.seldeno.app.model.entity.ChannelNumberEntity;
import com.seldeno.app.model.entity.DeviceInfo;
import com.seldeno.app.model.entity.RemoteData;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.model.entity.RemoteKey;
import com.zte.remotecontroller.R;

import app.Waits;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import app.channels.ChannelClickListener;
import base.BaseActivity;
import com.seldeno.app.activity.seltevex.LineupChangeActivityTest;
import app.data.ChannelGroup;
import app.popup.ListPopupFragment;
import app.ui.timepicker.TimeChooserFragment;
import stubs.GuideServer;
import stubs.ShadowConsumerIrManager;

/** The guide of a saved set-top box, opened from the main screen, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SelteVexTest {

    @BeforeClass
    public static void server() throws Exception {
        // The stub server is started once for the class, before any test opens the guide.
        GuideServer.startForTests();
    }

    /** The user has accepted the first-run tips, so the SDK (and its IR sender) is started. */
    @Before
    public void sdk() {
        MyApp.initSdk(RuntimeEnvironment.getApplication());
    }

    /**
     * Waits.idle runs first so work left over from the test settles; then the server is started
     * again, so a test that stopped it (as serverDownShowsTheStoredChannelsAndNoProgrammes does)
     * leaves the next test a running server.
     */
    @After
    public void serverBackUp() throws Exception {
        Waits.idle();
        GuideServer.startForTests();
    }

    /** Room refuses the main thread, so the database is used from a worker, as the app does. */
    public static <T> T offMain(Callable<T> step) throws Exception {
        // Slot 0 holds the step's result and slot 1 anything it threw; an array is used because
        // the lambda can only capture effectively final locals.
        Object[] out = new Object[2];
        Thread worker = new Thread(() -> {
            try {
                out[0] = step.call();
            } catch (Throwable t) {
                out[1] = t;
            }
        });
        worker.start();
        // join blocks until the worker ends, so both slots are set and visible before they are
        // read.
        worker.join();
        // A failure on the worker is rethrown on the calling thread, wrapped so the original cause
        // is kept.
        if (out[1] != null) throw new Exception((Throwable) out[1]);
        return (T) out[0];
    }

    /** A saved set-top box in area 1000 of operator 7 (two lineups there), no lineup yet. */
    public static int saveStb() throws Exception {
        return offMain(() -> {
            KKDataBase db = KKDataBase.getInstance();
            RemoteEntity remote = new RemoteEntity();
            remote.deviceType = 1;
            remote.name = "Box";
            // The generated row id of the new remote becomes the device id used by every following
            // row.
            int did = (int) db.getUserDeviceDao().insert(remote);
            RemoteData data = new RemoteData();
            data.did = did;
            data.keyGroups = "[]";
            db.getRemoteDataDao().insertRemoteData(data);
            // Digits 1 and 2 get pulses that start with different values (100 and 300), so a test
            // can tell from pattern[0] which digit was sent and in what order.
            for (String digit : new String[]{"1", "2"}) {
                RemoteKey key = new RemoteKey();
                key.did = did;
                key.fkey = digit;
                key.fre = 38000;
                key.pulse = digit.equals("1") ? "100,200" : "300,400";
                db.getRemoteKeyDao().insert(key);
            }
            // Only area and operator are set; the entity gets no lineupId, so the first opening of
            // the guide has to fetch a lineup from the server.
            ChannelNumberEntity stb = new ChannelNumberEntity();
            stb.deviceId = did;
            stb.areaId = 1000;
            stb.spid = 7;
            db.getGroupDao().insert(stb);
            return did;
        });
    }

    static RemoteActivity open(int did) {
        // Device type 1 is passed, which opens the set-top box panel; the last argument is passed
        // as false.
        Intent intent = (Intent) RemoteActivity.newDidIntent(RuntimeEnvironment.getApplication(), did, 1, false).intent;
        return Robolectric.buildActivity(RemoteActivity.class, intent).setup().get();
    }

    public static SelteVexFragment wall(RemoteActivity activity) throws InterruptedException {
        // The guide fragment is not there right after setup, so this polls until the tag can be
        // found.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("seltevex") != null);
        return (SelteVexFragment) activity.getSupportFragmentManager().findFragmentByTag("seltevex");
    }

    @Test
    public void wallFetchesTheLineupOnceThenReadsItFromTheDatabase() throws Exception {
        int did = saveStb();
        SelteVexFragment wall = wall(open(did));
        // Index 0 of the switcher holds the programme wall; index 1 holds the channel tab.
        ProgramPageFragment page = (ProgramPageFragment) wall.switcher.fragments[0];
        // The favourites tab first, then what is on now on the six channels of the first lineup.
        waitFor(() -> page.categoryAdapter.getItemCount() > 1
                && ((ChannelGroup) page.categoryAdapter.getItem(0)).name.equals("Favourites")
                && ((ChannelGroup) page.categoryAdapter.getItem(1)).programs.size() > 0);
        // onWall skips the favourites tab, so the six counted programmes come only from the
        // category tabs.
        assertEquals(6, onWall(page).size());
        // Saved: the remote now names lineup 11 and the database holds its channels.
        waitFor(() -> {
            // A failed lookup, for example before the row is updated, counts as not yet and the
            // poll goes on.
            try {
                return offMain(() -> KKDataBase.getInstance().getGroupDao().getById(did).lineupId) == 11;
            } catch (Exception e) {
                return false;
            }
        });
        // Reading the lineup back from the database proves it was stored, not just shown.
        LineupData stored = offMain(() -> LineupControl.buildLineup(did));
        assertEquals(11, stored.lid);
        assertEquals(6, stored.list.size());
    }

    /** What the wall's category tabs show, the programmes merged under one name included. */
    public static List<ChannelGroup.ProgramData2> onWall(ProgramPageFragment page) {
        List<ChannelGroup.ProgramData2> shown = new ArrayList<>();
        // The loop starts at 1 because index 0 is the favourites tab.
        for (int i = 1; i < page.categoryAdapter.getItemCount(); i++) {
            for (ChannelGroup.ProgramData2 p : ((ChannelGroup) page.categoryAdapter.getItem(i)).programs) {
                shown.add(p);
                // Programmes grouped under one name are counted too, so merged entries are not
                // lost from the total.
                if (p.sameNamePrograms != null) shown.addAll(p.sameNamePrograms);
            }
        }
        return shown;
    }

    /** The wall's programmes carry their channel's name and number from the lineup; a tap on the number tunes. */
    @Test
    public void wallShowsTheLineupsChannelNamesAndNumbers() throws Exception {
        SelteVexFragment wall = wall(open(LineupChangeActivityTest.savedBox()));
        ProgramPageFragment page = (ProgramPageFragment) wall.switcher.fragments[0];
        waitFor(() -> onWall(page).size() == 6);
        // Lineup 11: News One 1, Drama Plus 2, Sports Arena 5, Movie House 6, City Local 9, Kids Land 12.
        String[] names = {"News One", "Drama Plus", "Sports Arena", "Movie House", "City Local", "Kids Land"};
        int[] cids = {101, 102, 201, 202, 301, 401};
        int[] numbers = {1, 2, 5, 6, 9, 12};
        for (ChannelGroup.ProgramData2 p : onWall(page)) {
            // cids is sorted ascending, so binarySearch gives the index into the parallel names
            // and numbers arrays: cid 401 gives index 5, that is Kids Land, number 12. A cid
            // missing from the array gives a negative index and the lookup throws.
            int c = java.util.Arrays.binarySearch(cids, p.cid);
            assertEquals(names[c], p.channelName);
            assertEquals(numbers[c], p.channelNum);
        }
        // Kids Land's programme, tapped on its number on its tab, sends the box's keys 1 and 2.
        int tab = 1;
        while (((ChannelGroup) page.categoryAdapter.getItem(tab)).programs.stream().noneMatch(p -> p.cid == 401)) tab++;
        List<ChannelGroup.ProgramData2> programs = ((ChannelGroup) page.categoryAdapter.getItem(tab)).programs;
        int row = 0;
        while (programs.get(row).cid != 401) row++;
        // The pager is moved to that tab, then measured and laid out at 1000 by 2000, because page
        // views and their rows exist only after layout.
        page.pager.setCurrentItem(tab, false);
        page.pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.pager.layout(0, 0, 1000, 2000);
        // The pager's first child is a RecyclerView of pages; the page at position tab holds the
        // row list R.id.lv.
        RecyclerView list = ((RecyclerView) page.pager.getChildAt(0)).getLayoutManager().findViewByPosition(tab).findViewById(R.id.lv);
        // The record is cleared so only this tap's sends are counted.
        ShadowConsumerIrManager.clear();
        // Channel number 12 is sent as digit 1 then digit 2, whose pulses start with 100 and 300.
        list.getChildAt(row).findViewById(R.id.tv_channel_num).performClick();
        waitFor(() -> ShadowConsumerIrManager.sent().size() == 2);
        assertEquals(100, ShadowConsumerIrManager.sent().get(0).pattern[0]);
        assertEquals(300, ShadowConsumerIrManager.sent().get(1).pattern[0]);
        // A tap elsewhere on the row opens the programme's details.
        list.getChildAt(row).performClick();
        // The row tap starts an activity; its intent is checked against the programme's sn and the
        // channel name.
        assertDetails(org.robolectric.Shadows.shadowOf(wall.getActivity()).getNextStartedActivity(),
                programs.get(row).sn, "Kids Land");
    }

    /** The details screen this intent opens: the programme's name as its title, and the channel and start in its header. */
    public static void assertDetails(Intent intent, String name, String channel) {
        com.seldeno.app.activity.seltevex.DetailsContainerActivity details = Robolectric.buildActivity(
                com.seldeno.app.activity.seltevex.DetailsContainerActivity.class, intent).setup().get();
        // The main looper is run until idle so the details screen finishes its posted work before
        // title and header are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(name, details.getTitle().toString());
        // The expected header is the channel name, two spaces, then the start time in yyyy-MM-dd
        // HH:mm form.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(details.programData.startTime);
        assertEquals(channel + "  " + start, ((android.widget.TextView) details.findViewById(R.id.detail_header_channel)).getText().toString());
    }

    /** The channel tab: favourite channels first, then one page per channel type, what is on now filled in. */
    @Test
    public void channelTabListsChannelsByTypeWithWhatIsOnNow() throws Exception {
        int did = saveStb();
        offMain(() -> {
            // The favourite is stored with version 202, and the channel tab shows it as cid 202 on
            // its first page.
            DeviceInfo fav = new DeviceInfo();
            fav.version = 202;
            fav.title = "1";
            fav.path = "Movie House";
            KKDataBase.getInstance().getFavChannelDao().insert(fav);
            return null;
        });
        SelteVexFragment wall = wall(open(did));
        // Tapping the channel layout switches to the channel tab at switcher index 1.
        wall.channelLayout.performClick();
        ChannelPageFragment channels = (ChannelPageFragment) wall.switcher.fragments[1];
        // Five pages are expected: favourites first, then one page per channel type; the check on
        // programName waits until what is on now has been filled in.
        waitFor(() -> channels.pagerAdapter.getItemCount() == 5 && page(channels, 0).size() == 1
                && page(channels, 1).size() == 2 && page(channels, 1).get(1).programName != null);
        assertEquals(202, page(channels, 0).get(0).cid);
        assertEquals(1, page(channels, 1).get(0).channelNum);
        assertEquals(2, page(channels, 2).size());
        // The first channel on page 4 is number 12, the one tappingAChannelNumberSendsItsDigits
        // sends.
        assertEquals(12, page(channels, 4).get(0).channelNum);
        // Each channel on page 2 also has to get its current programme.
        for (ChannelGroup.ProgramData2 channel : page(channels, 2)) {
            waitFor(() -> channel.programName != null);
        }
    }

    static List<ChannelGroup.ProgramData2> page(ChannelPageFragment channels, int i) {
        // The page items are cast unchecked to the programme list type.
        return (List<ChannelGroup.ProgramData2>) channels.pagerAdapter.items.get(i);
    }

    /** The wall at another day and time: tomorrow 20:00, picked in the option menu's time chooser. */
    @Test
    public void wallAtAnotherDayAndTime() throws Exception {
        SelteVexFragment wall = wall(open(saveStb()));
        ProgramPageFragment page = (ProgramPageFragment) wall.switcher.fragments[0];
        waitFor(() -> page.categoryAdapter.getItemCount() > 1);
        ((BaseActivity) wall.getActivity()).toolbarHolder.toolbar.getMenu().performIdentifierAction(R.id.menu_item_seltevex_time, 0);
        waitFor(() -> wall.getChildFragmentManager().findFragmentByTag("seltevex_time") != null);
        ListPopupFragment popup = (ListPopupFragment) wall.getChildFragmentManager().findFragmentByTag("seltevex_time");
        // Item 2 of that popup opens the time chooser tagged "choose_time".
        popup.itemSelectListener.onItemSelected(popup, 2);
        waitFor(() -> wall.getChildFragmentManager().findFragmentByTag("choose_time") != null);
        TimeChooserFragment chooser = (TimeChooserFragment) wall.getChildFragmentManager().findFragmentByTag("choose_time");
        // One past the minimum of the week picker is tomorrow, matching the expected date worked
        // out below from the device clock.
        chooser.weekPicker.setValue(chooser.weekPicker.getMinValue() + 1);
        chooser.hourPicker.setValue(20);
        chooser.minutePicker.setValue(0);
        chooser.confirmButton.performClick();
        // Tomorrow at 20:00 two films are on: one on Movie House, one on Kids Land.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The expected start is tomorrow's date plus " 20:00", formatted the way the check below
        // formats cdate.
        String expected = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 20:00";
        waitFor(() -> group(page, "Movie") != null && group(page, "Movie").programs.size() == 2
                && expected.equals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(group(page, "Movie").programs.get(0).cdate)));
    }

    /**
     * Searches every tab, favourites included, by exact name; returns null if none matches.
     */
    static ChannelGroup group(ProgramPageFragment page, String name) {
        for (int i = 0; i < page.categoryAdapter.getItemCount(); i++) {
            ChannelGroup g = (ChannelGroup) page.categoryAdapter.getItem(i);
            if (name.equals(g.name)) return g;
        }
        return null;
    }

    /** A tap on channel number 12 sends the set-top box's keys 1 and 2. */
    @Test
    public void tappingAChannelNumberSendsItsDigits() throws Exception {
        SelteVexFragment wall = wall(open(saveStb()));
        wall.channelLayout.performClick();
        ChannelPageFragment channels = (ChannelPageFragment) wall.switcher.fragments[1];
        // Page 4 holds one channel, number 12.
        waitFor(() -> channels.pagerAdapter.getItemCount() == 5 && page(channels, 4).size() == 1);
        ShadowConsumerIrManager.clear();
        // The listener is built and called directly with the channel; the wall's view is only
        // passed as the clicked view.
        new ChannelClickListener(page(channels, 4).get(0)).onClick(wall.getView());
        waitFor(() -> ShadowConsumerIrManager.sent().size() == 2);
        assertEquals(100, ShadowConsumerIrManager.sent().get(0).pattern[0]);
        assertEquals(300, ShadowConsumerIrManager.sent().get(1).pattern[0]);
    }

    /** With the server down the wall keeps its empty category tabs and the channels come from the database. */
    @Test
    public void serverDownShowsTheStoredChannelsAndNoProgrammes() throws Exception {
        int did = saveStb();
        // The first opening, with the server up, fetches lineup 11 and stores it, so the later
        // opening can read channels from the database.
        ProgramPageFragment first = (ProgramPageFragment) wall(open(did)).switcher.fragments[0];
        waitFor(() -> first.categoryAdapter.getItemCount() > 1
                && ((ChannelGroup) first.categoryAdapter.getItem(1)).programs.size() > 0);
        waitFor(() -> {
            try {
                return offMain(() -> KKDataBase.getInstance().getGroupDao().getById(did).lineupId) == 11;
            } catch (Exception e) {
                return false;
            }
        });
        // From here on the stub server is down.
        GuideServer.stopForTests();
        SelteVexFragment wall = wall(open(did));
        ProgramPageFragment page = (ProgramPageFragment) wall.switcher.fragments[0];
        wall.channelLayout.performClick();
        ChannelPageFragment channels = (ChannelPageFragment) wall.switcher.fragments[1];
        // The channel tab still gets its five pages, read from the stored lineup.
        waitFor(() -> channels.pagerAdapter.getItemCount() == 5 && page(channels, 1).size() == 2);
        // Six tabs (favourites plus five categories) stay in place, each with no programmes.
        assertEquals(6, page.categoryAdapter.getItemCount());
        for (int i = 0; i < 6; i++) {
            assertTrue(((ChannelGroup) page.categoryAdapter.getItem(i)).programs.isEmpty());
        }
        // A box with no lineup yet gets the failed lineup request as an error.
        ProgramPageFragment fresh = (ProgramPageFragment) wall(open(saveStb())).switcher.fragments[0];
        waitFor(() -> fresh.viewModel.errorLive.getValue() != null);
    }
}
