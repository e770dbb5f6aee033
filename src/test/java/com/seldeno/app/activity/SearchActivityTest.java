package com.seldeno.app.activity;

import static app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.seldeno.app.MyApp;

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
import app.data.ChannelKey;
import app.device.list.IndexedValue;
import state.AppState;
import stubs.GuideServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    @Before
    public void setUp() throws Exception {
        GuideServer.startForTests();
        MyApp.initSdk(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aKeywordFindsProgrammesAndTheLineupsChannelsWithWhatIsOnNow() throws Exception {
        // The wall last loaded has News One (101) of the user's lineup.
        ChannelGroup.ProgramData2 newsOne = new ChannelGroup.ProgramData2();
        newsOne.cid = 101;
        newsOne.ishd = 1;
        newsOne.ctry = "1";
        newsOne.channelName = "News One";
        AppState.channelIndex.programMap.put(new ChannelKey(101, (short) 1, "1"), newsOne);

        Intent intent = new Intent().putExtra("type", 1);
        intent.setClassName("com.zte.remotecontroller", SearchActivity.class.getName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        SearchResultAdapter adapter = activity.remoteAdapter;
        activity.filterEdit.setText("news");
        waitFor(() -> adapter.items.size() > 3 && newsOne.programName != null);
        IndexedValue header = adapter.items.get(0);
        assertEquals(2, header.index);
        assertEquals(1, header.count);
        assertTrue(((ChannelGroup.ProgramData2) adapter.items.get(1).value) == newsOne);
        assertEquals(0, adapter.items.get(3).index);
        assertTrue(((ChannelGroup.ProgramData2) adapter.items.get(3).value).name.contains("News"));
        assertTrue(newsOne.programName.length() > 0);

        activity.filterEdit.setText(" ");
        assertEquals(0, adapter.getItemCount());
    }
}
