/*
 * Checks EpgChannelActivity, the one-channel guide, which each test reaches by calling its static
 * launch from a bare host activity and building the screen from the intent that launch starts. The
 * first test reads the day pages through the fragment manager, today's as "f0" and tomorrow's as
 * "f1". It waits for each page's adapter to get its five programmes from the stub guide server,
 * then checks the tabs, the now-playing mark, the details screen and the reminder icon. The second
 * test toggles the favourite menu item and reads the stored favourite through the favourite
 * helper, which keeps the database read off the main thread.
 */
package com.seldeno.app.activity.seltevex;

import static app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seldeno.app.model.KKDataBase;
import com.zte.remotecontroller.R;

import app.Waits;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.channels.EpgAdapter;
import app.dao.FavChannelDao;
import app.seltevex.EpgChannelFragment;
import stubs.GuideServer;

/** One channel's guide for seven days, today first with what is on now marked; its programmes open with their start. */
@RunWith(RobolectricTestRunner.class)
public class EpgChannelActivityTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    @Test
    public void todaysGuideMarksWhatIsOnNow() throws Exception {
        GuideServer.startForTests();
        Activity host = Robolectric.setupActivity(Activity.class);
        EpgChannelActivity.launch(host, 102, "1", "Drama Plus", "2", "0");
        Intent intent = shadowOf(host).getNextStartedActivity();
        EpgChannelActivity activity = Robolectric.buildActivity(EpgChannelActivity.class, intent).setup().get();

        // Seven day tabs, the first named after today (Monday is 1).
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        assertEquals(7, activity.tabLayout.getTabCount());
        // weekNames is indexed from zero, hence weekday - 1.
        assertEquals(activity.weekNames[weekday - 1], activity.tabLayout.getTabAt(0).getText().toString());

        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f0") != null);
        EpgAdapter guide = ((EpgChannelFragment) activity.getSupportFragmentManager().findFragmentByTag("f0")).guideAdapter;
        waitFor(() -> guide.getItemCount() == 5);
        // selectedDate is today's date in yyyy-MM-dd form, the same text the details header starts
        // with below.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), guide.selectedDate);
        assertEquals("Mountain Road", guide.channelEpg.epgList.get(0).name);
        // The row marked is the programme started last before now.
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        // Times are zero-padded HH:mm, so string order is clock order. The loop keeps the last
        // index not after now: programmes at 06:00, 09:30 and 13:00 with now at 10:15 give 1, and
        // before the first programme it stays 0.
        int on = 0;
        for (int i = 0; i < 5; i++) {
            if (guide.channelEpg.epgList.get(i).time.compareTo(now) <= 0) on = i;
        }
        assertEquals(on, guide.selectedIndex);

        // A programme opened from the day's guide starts on that day at its time.
        EpgChannelFragment day = (EpgChannelFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        // The list is laid out by hand so that row 1 exists as a child that can be clicked.
        day.channelList.measure(0, 0);
        day.channelList.layout(0, 0, 1000, 2000);
        day.channelList.getChildAt(1).findViewById(R.id.adapter_epg_single_item_layout).performClick();
        DetailsContainerActivity details = Robolectric.buildActivity(DetailsContainerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView header = details.findViewById(R.id.detail_header_channel);
        // The header is the selected date, a space, then the programme's start time.
        assertEquals(guide.selectedDate + " " + guide.channelEpg.epgList.get(1).time, header.getText().toString());

        // Tomorrow's programmes are all still to come, so each offers a reminder.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f1") != null);
        EpgChannelFragment tomorrow = (EpgChannelFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        waitFor(() -> tomorrow.guideAdapter.getItemCount() == 5);
        tomorrow.channelList.measure(0, 0);
        tomorrow.channelList.layout(0, 0, 1000, 2000);
        // Only row 0 is checked, the earliest programme of tomorrow.
        assertEquals(View.VISIBLE, tomorrow.channelList.getChildAt(0).findViewById(R.id.adapter_epg_single_channel_alarm).getVisibility());
    }

    /** The channel's menu adds it to the favourite channels and takes it out. */
    @Test
    public void theMenuAddsAndRemovesAFavouriteChannel() throws Exception {
        GuideServer.startForTests();
        KKDataBase.instance = null;
        Activity host = Robolectric.setupActivity(Activity.class);
        EpgChannelActivity.launch(host, 102, "1", "Drama Plus", "2", "0");
        EpgChannelActivity activity = Robolectric.buildActivity(EpgChannelActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        FavChannelDao favourites = KKDataBase.getInstance().getFavChannelDao();

        // The same menu item is selected twice; each time the test waits for isFavorite to flip
        // before reading the stored row.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.epg_actionbar_fav));
        waitFor(() -> activity.isFavorite);
        assertNotNull(favourite(favourites));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.epg_actionbar_fav));
        waitFor(() -> !activity.isFavorite);
        assertNull(favourite(favourites));
    }

    /** Room refuses the main thread. */
    private static Object favourite(FavChannelDao favourites) throws InterruptedException {
        // A one-slot array carries the result out of the lambda, and join makes the read finish
        // before the value is returned; with no stored row the result is null. The keys 102 and
        // "1" are the ones the tests pass to launch.
        Object[] found = new Object[1];
        Thread reader = new Thread(() -> found[0] = favourites.find(102, 0, "1"));
        reader.start();
        reader.join();
        return found[0];
    }
}
