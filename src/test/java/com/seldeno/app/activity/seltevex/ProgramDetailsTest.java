/*
 * Drives the programme detail screens end to end under Robolectric, against the stub guide server
 * started in setUp. Each test builds a programme with program and routes it through the launcher
 * with open, which also checks which screen class the launcher chose. It then waits for the fields
 * that load asynchronously before asserting on them. The alarm and favourite tables are read
 * through KKTask.EXECUTOR. alarms and isFavourite block on that executor and turn any failure into
 * an AssertionError, so they can be used inside waitFor conditions.
 */
package com.seldeno.app.activity.seltevex;

import static app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seldeno.app.MyApp;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.CalendarReminderControl;
import com.seldeno.app.model.control.QueryByNameTask;
import com.seldeno.app.model.control.SaveRecordTask;
import com.seldeno.app.model.entity.KeySpec;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import app.Waits;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import app.data.ChannelGroup;
import app.adapter.BeanAdapter;
import app.channels.PlayTimeListAdapter;
import app.detail.DramaDetailFragment;
import app.detail.MovieDetailFragment;
import app.seltevex.DramaEpisodeFragment;
import app.stills.StillsActivity;
import app.ui.menu.SelteVexDetailLauncher;
import stubs.GuideServer;

@RunWith(RobolectricTestRunner.class)
public class ProgramDetailsTest {

    /**
     * JUnit runs this after every test, failed ones included, so Waits.idle is always reached.
     */
    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    private Application app;

    /**
     * Starts the stub guide server and initialises the SDK before each test, so every screen
     * opened afterwards fetches from the stub.
     */
    @Before
    public void setUp() throws Exception {
        GuideServer.startForTests();
        app = RuntimeEnvironment.getApplication();
        MyApp.initSdk(app);
    }

    /** A programme as the guide's lists hand it to the launcher. */
    static ChannelGroup.ProgramData2 program(short typeId, String resId, String name) {
        // Only typeId, resId and name vary. The channel, the channel name and a start time of now
        // are the same for every programme, and the reminder test's channel-name check relies on
        // that shared value.
        ChannelGroup.ProgramData2 p = new ChannelGroup.ProgramData2();
        p.typeId = typeId;
        p.resId = resId;
        p.name = name;
        p.cid = 202;
        p.channelName = "Movie House";
        p.startTime = new Date();
        return p;
    }

    /** Opens the details screen the way the guide does, through the launcher. */
    static <T extends android.app.Activity> T open(ChannelGroup.ProgramData2 p, Class<T> screen) {
        // A bare host activity gives the launcher a context whose started intents can be read
        // back.
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        SelteVexDetailLauncher.openProgramDetails(p, host, 2);
        // getNextStartedActivity returns null if the launcher started nothing, and the next line
        // would then throw.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Checking the component class first makes a wrong routing fail with a clear assertion
        // rather than a ClassCastException when the screen is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void movieDetailsShowTheServersFields() throws Exception {
        DetailsContainerActivity activity = open(program((short) 51, "m1", "The Long Winter"), DetailsContainerActivity.class);
        assertEquals("The Long Winter", activity.getTitle().toString());
        MovieDetailFragment fragment = (MovieDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MovieDetailFragment.class.getName());
        // The director text, the stills adapter and the visible play-time row all arrive
        // asynchronously. The test waits for all three together and only then reads the remaining
        // fields synchronously.
        waitFor(() -> "Wu Yi ".equals(fragment.directorView.getText().toString())
                && fragment.stillsList.getAdapter() != null
                && fragment.playTimeView.getVisibility() == View.VISIBLE);
        assertEquals("Lin Bo  Zhao San ", fragment.actorView.getText().toString());
        assertEquals("2001", fragment.yearView.getText().toString());
        assertEquals(1, fragment.roleList.getChildCount());
        // Two stills are expected. The stills test below opens the second of them, relying on the
        // same count.
        assertEquals(2, fragment.stillsList.getAdapter().getItemCount());
        // The role's picture arrives from the server's https address (120x90 placeholder).
        android.widget.ImageView role = fragment.roleList.getChildAt(0).findViewById(R.id.character_pic);
        // The picture is decoded after the row appears, so the drawable is polled until it is a
        // BitmapDrawable. A width of 120 then matches the placeholder's size.
        waitFor(() -> role.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(120, ((android.graphics.drawable.BitmapDrawable) role.getDrawable()).getBitmap().getWidth());
        TextView header = activity.findViewById(R.id.detail_header_name);
        assertEquals("The Long Winter", header.getText().toString());
    }

    @Test
    public void aDramaEpisodeRangeOpensThatEpisodesText() throws Exception {
        DetailsContainerActivity activity = open(program((short) 11, "d1", "Harbour Lights"), DetailsContainerActivity.class);
        DramaDetailFragment fragment = (DramaDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DramaDetailFragment.class.getName());
        // 40 episodes in ranges of three: 1-3 ... 37-39, 40.
        waitFor(() -> fragment.episodeGroup.getChildCount() == 14);
        // With 40 episodes grouped in threes, the second button covers episodes 4 to 6.
        RadioButton second = (RadioButton) fragment.episodeGroup.getChildAt(1);
        assertEquals("4-6 ep.", second.getText().toString());
        // Checking the button is enough to start the episode screen; no click is sent.
        second.setChecked(true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DramaEpiContainerActivity episodes = Robolectric.buildActivity(DramaEpiContainerActivity.class, intent).setup().get();
        // The pager is zero-based, so item 3 is episode 4, the first episode of the chosen range.
        assertEquals(3, episodes.pager.getCurrentItem());
        // The episode screen has one radio button per episode, unlike the ranged buttons on the
        // details screen.
        assertEquals(40, episodes.episodeRadioGroup.getChildCount());
        // Every fragment in the manager is cast to DramaEpisodeFragment, so a fragment of any
        // other type would fail the cast. The wait passes once some page shows episode 4's text.
        waitFor(() -> episodes.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                ((DramaEpisodeFragment) f).contentText.getText().toString().startsWith("Harbour Lights, episode 4:")));
    }

    @Test
    public void stillsAreGroupedByTag() throws Exception {
        DetailsContainerActivity activity = open(program((short) 51, "m1", "The Long Winter"), DetailsContainerActivity.class);
        MovieDetailFragment fragment = (MovieDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MovieDetailFragment.class.getName());
        waitFor(() -> fragment.stillsList.getAdapter() != null);
        ((BeanAdapter) fragment.stillsList.getAdapter()).itemClickListener.onItemClick(null, null, 1, 1);
        StillsActivity stills = Robolectric.buildActivity(StillsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("No. 2/2", stills.titleView.getText().toString());
        stills.cateLayout.performClick();
        ListView categories = stills.catePopup.getContentView().findViewById(R.id.pop_stills_title_layout_listview);
        assertEquals(3, categories.getAdapter().getCount());
        // The view for the third category is built directly from the adapter rather than taken
        // from the laid-out list.
        View scene = categories.getAdapter().getView(2, null, categories);
        String label = ((RadioButton) scene).getText().toString();
        scene.performClick();
        // The category label is the category's text followed by "/" and its still count. With one
        // still in that category, the pager holds a single page.
        assertEquals(label, stills.cateText.getText() + "/1");
        assertEquals(1, stills.pager.getAdapter().getCount());
    }

    /** The rows of the Alarm table, read off the main thread as Room wants. */
    static int alarms() {
        try {
            // get blocks until the query finishes. An ExecutionException or interruption becomes
            // an AssertionError, so callers such as waitFor lambdas need no checked-exception
            // handling.
            return KKTask.EXECUTOR.submit(() -> KKDataBase.getInstance().getAlarmDao().getAllAlarms().size()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aReminderForAnAirTimeGoesIntoTheCalendarAndAlarmsOnce() throws Exception {
        // Both calendar permissions are granted before the screen opens, because the reminder also
        // writes a calendar entry.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        DetailsContainerActivity activity = open(program((short) 51, "m1", "The Long Winter"), DetailsContainerActivity.class);
        MovieDetailFragment fragment = (MovieDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MovieDetailFragment.class.getName());
        fragment.playtimeMoreLayout.performClick();
        PlayTimeListActivity times = Robolectric.buildActivity(PlayTimeListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> times.listView.getAdapter() != null);
        PlayTimeListAdapter adapter = (PlayTimeListAdapter) times.listView.getAdapter();
        int row = 0;
        while (adapter.items.get(row).program == null || adapter.items.get(row).program.startTime.before(new Date())) row++;
        ChannelGroup.ProgramData2 airing = adapter.items.get(row).program;
        assertEquals("Movie House", airing.channelName);
        View view = adapter.getView(row, null, times.listView);
        // The count is taken before the click, so the test tolerates any alarms that earlier tests
        // left behind.
        int before = alarms();
        view.performClick();
        waitFor(() -> alarms() == before + 1 && view.findViewById(R.id.cn_playtime_item_alarm).getTag() != null);
        // A second reminder for the same airing is refused with false and adds no row.
        assertFalse(CalendarReminderControl.addReminder(times.playTimeController, airing));
        assertEquals(before + 1, alarms());
        // Clicking the same row again removes the reminder and brings the count back to its
        // starting value.
        view.performClick();
        waitFor(() -> alarms() == before);
    }

    static boolean isFavourite(short typeId, String resId) {
        try {
            // A programme counts as a favourite when QueryByNameTask finds a record for its type
            // and resource id.
            return KKTask.EXECUTOR.submit(() -> new QueryByNameTask(typeId, resId).get() != null).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theDetailHeaderTakesAProgrammeOutOfTheFavouritesAndBackIn() throws Exception {
        // The saved record uses 13 and s1, the same values the programme below carries as typeId
        // and resId, and the header is expected to open already checked.
        KeySpec saved = new KeySpec();
        saved.flags = 13;
        saved.name = "s1";
        saved.description = "Football Tonight";
        // The save runs on the executor and is awaited, so the record exists before the screen
        // queries it.
        KKTask.EXECUTOR.submit(() -> new SaveRecordTask(saved).get()).get();
        DetailsContainerActivity activity = open(program((short) 13, "s1", "Football Tonight"), DetailsContainerActivity.class);
        CheckBox favourite = activity.findViewById(R.id.detail_header_fav);
        waitFor(favourite::isChecked);
        // Each click toggles the stored record. isFavourite is polled until the table agrees.
        favourite.performClick();
        waitFor(() -> !isFavourite((short) 13, "s1"));
        favourite.performClick();
        waitFor(() -> isFavourite((short) 13, "s1"));
    }
}
