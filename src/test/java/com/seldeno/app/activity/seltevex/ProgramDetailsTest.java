package com.seldeno.app.activity.seltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seldeno.app.MyApp;
import com.zte.remotecontroller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.function.BooleanSupplier;

import app.data.ChannelGroup;
import app.detail.MovieDetailFragment;
import app.ui.menu.SelteVexDetailLauncher;
import stubs.GuideServer;

@RunWith(RobolectricTestRunner.class)
public class ProgramDetailsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        GuideServer.startForTests();
        app = RuntimeEnvironment.getApplication();
        MyApp.initSdk(app);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A programme as the guide's lists hand it to the launcher. */
    static ChannelGroup.ProgramData2 program(short typeId, String resId, String name) {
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
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        SelteVexDetailLauncher.openProgramDetails(p, host, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void movieDetailsShowTheServersFields() throws Exception {
        DetailsContainerActivity activity = open(program((short) 51, "m1", "The Long Winter"), DetailsContainerActivity.class);
        assertEquals("The Long Winter", activity.getTitle().toString());
        MovieDetailFragment fragment = (MovieDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MovieDetailFragment.class.getName());
        waitFor(() -> "Wu Yi ".equals(fragment.directorView.getText().toString())
                && fragment.stillsView.getVisibility() == View.VISIBLE
                && fragment.playTimeView.getVisibility() == View.VISIBLE);
        assertEquals("Lin Bo  Zhao San ", fragment.actorView.getText().toString());
        assertEquals("2001", fragment.yearView.getText().toString());
        assertEquals(1, fragment.roleList.getChildCount());
        assertEquals(2, fragment.stillsList.getAdapter().getItemCount());
        TextView header = activity.findViewById(R.id.detail_header_name);
        assertEquals("The Long Winter", header.getText().toString());
    }
}
