/*
 * Checks LineupChangeActivity, opened from the guide's menu for a saved set-top box, and holds two
 * helpers other tests use. savedBox gives SearchActivityTest a box on lineup 11, and lineupOf
 * reads a box's stored lineup id. The test waits for the screen to show the operator's lineups
 * with the saved one checked, changes the lineup and the pay filter, and leaves with back to save.
 * It then checks the stored lineup and that the guide's wall reloads with the new lineup's
 * channels. Database work runs through offMain.
 */
package com.seldeno.app.activity.seltevex;

import static app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.seltevex.SelteVexTest.offMain;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.MyApp;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.LineupControl;
import com.seldeno.app.model.entity.ChannelNumberEntity;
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


import app.data.ChannelGroup;
import app.seltevex.ProgramPageFragment;
import app.seltevex.SelteVexTest;
import stubs.GuideServer;

@RunWith(RobolectricTestRunner.class)
public class LineupChangeActivityTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    @Before
    public void setUp() throws Exception {
        GuideServer.startForTests();
        MyApp.initSdk(RuntimeEnvironment.getApplication());
    }

    /** The guide test's saved set-top box of area 1000, operator 7, put on lineup 11 as the server has it. */
    public static int savedBox() throws Exception {
        // The box is saved first; within one offMain call its id is then used to set lineup 11 on
        // the stored row and to store that lineup's channels as the server returns them.
        int did = SelteVexTest.saveStb();
        return offMain(() -> {
            ChannelNumberEntity stb = KKDataBase.getInstance().getGroupDao().getById(did);
            stb.lineupId = 11;
            KKDataBase.getInstance().getGroupDao().update(stb);
            LineupControl.saveLineup(did, LegacyApi.getLineupData(11, 0).data);
            return did;
        });
    }

    /**
     * Checked exceptions are turned into AssertionError, so waitFor conditions can call this
     * without handling them.
     */
    static int lineupOf(int did) {
        try {
            return offMain(() -> KKDataBase.getInstance().getGroupDao().getById(did).lineupId);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anotherLineupIsSavedWithTheHdAndPayFilters() throws Exception {
        int did = savedBox();
        Intent guideIntent = (Intent) RemoteActivity.newDidIntent(RuntimeEnvironment.getApplication(), did, 1, false).intent;
        ActivityController<RemoteActivity> guideScreen = Robolectric.buildActivity(RemoteActivity.class, guideIntent).setup();
        RemoteActivity guide = guideScreen.get();
        ProgramPageFragment wall = (ProgramPageFragment) SelteVexTest.wall(guide).switcher.fragments[0];
        guide.toolbarHolder.toolbar.getMenu().performIdentifierAction(R.id.menu_item_lineup_change, 0);
        Intent intent = shadowOf(guide).getNextStartedActivity();
        LineupChangeActivity activity = Robolectric.buildActivity(LineupChangeActivity.class, intent).setup().get();
        // Two lineups of the operator and a divider; the saved one checked, its HD and pay boxes ticked.
        waitFor(() -> activity.lineupGroup.getChildCount() == 3 && activity.payCheckBox.isChecked());
        // The radio buttons use lineup ids as view ids, so 11 finds the saved lineup and checking
        // 12 below selects the other one.
        assertTrue(((RadioButton) activity.lineupGroup.findViewById(11)).isChecked());
        assertTrue(activity.hdCheckBox.isChecked());
        // Clicking prefer-HD stores false under KEY_LINEUPSETTING_PREFER_HD; true is passed as the
        // default, so a missing key would fail the check.
        activity.preferHdCheckBox.performClick();
        assertFalse(Prefs.INSTANCE.prefs.getBoolean("KEY_LINEUPSETTING_PREFER_HD", true));

        // Unticking pay, switching to lineup 12 and pressing back saves the choice as the screen
        // finishes.
        activity.payCheckBox.performClick();
        activity.lineupGroup.check(12);
        activity.onBackPressed();
        waitFor(activity::isFinishing);
        LineupData saved = offMain(() -> LineupControl.buildLineup(did));
        assertEquals(12, saved.lid);
        // Lineup 12 keeps all three channels: with pay unticked, channel 202 is marked hidden
        // rather than dropped.
        assertEquals(3, saved.list.size());
        for (LineupData.Chnnum channel : saved.list) {
            // 202 is the pay channel.
            assertEquals(channel.cid == 202 ? 1 : 0, channel.hidden);
        }
        // The box's stored lineup id is polled separately until it reads 12.
        waitFor(() -> lineupOf(did) == 12);
        // Back on the guide, its wall is the new lineup's: what is on its three channels.
        guideScreen.pause().resume();
        waitFor(() -> SelteVexTest.onWall(wall).size() == 3);
        for (ChannelGroup.ProgramData2 program : SelteVexTest.onWall(wall)) {
            assertTrue(program.cid == 101 || program.cid == 201 || program.cid == 202);
        }
    }
}
