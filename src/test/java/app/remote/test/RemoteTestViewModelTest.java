/*
 * Runs the key-by-key check of air conditioner candidates while a remote is being added.
 * AddRemoteActivity starts with a brand and the candidate rids 153 and 154. The test key is
 * clicked on the first candidate, the right arrow moves to the second, and the key is clicked
 * again. Both recorded transmissions are then compared.
 */
package app.remote.test;

import static app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.seldeno.app.MyApp;
import com.seldeno.app.activity.AddRemoteActivity;

import app.Waits;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.ShadowConsumerIrManager;

/** Testing air conditioner candidates key by key while adding one. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTestViewModelTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    /** Each AC function sends the candidate's pattern for the state it moves to. */
    @Test
    public void acFunctionsSendTheCandidatesPattern() throws Exception {
        MyApp.initSdk(RuntimeEnvironment.getApplication());
        // Clearing first puts the first candidate's send at index 0 and the second's at index 1.
        ShadowConsumerIrManager.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRemoteActivity.class)
                .putExtra("dtype", 5).putExtra("brandId", 51).putExtra("brandName", "Frostline")
                .putIntegerArrayListExtra("pre_rids", new ArrayList<>(Arrays.asList(153, 154)));
        AddRemoteActivity activity = Robolectric.buildActivity(AddRemoteActivity.class, intent).setup().get();
        // Waits for the key icon to be enabled before clicking it.
        waitFor(() -> activity.keyIconView.isEnabled());
        activity.keyIconView.performClick();
        waitFor(() -> ShadowConsumerIrManager.sent().size() == 1);
        activity.rightArrowView.performClick();
        activity.keyIconView.performClick();
        waitFor(() -> ShadowConsumerIrManager.sent().size() == 2);
        List<ShadowConsumerIrManager.Transmit> sent = ShadowConsumerIrManager.sent();
        assertEquals(38000, sent.get(1).frequency);
        // Different patterns for the same key show that the send followed the candidate the arrow
        // moved to.
        assertFalse(Arrays.equals(sent.get(0).pattern, sent.get(1).pattern));
    }
}
