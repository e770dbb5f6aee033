package app.remote.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.seldeno.app.MyApp;
import com.seldeno.app.activity.AddRemoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.ShadowConsumerIrManager;

/** Testing air conditioner candidates key by key while adding one. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTestViewModelTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Job 6: each AC function sends the candidate's pattern for the state it moves to. */
    @Test
    public void acFunctionsSendTheCandidatesPattern() throws Exception {
        MyApp.initSdk(RuntimeEnvironment.getApplication());
        ShadowConsumerIrManager.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRemoteActivity.class)
                .putExtra("dtype", 5).putExtra("brandId", 51).putExtra("brandName", "Frostline")
                .putIntegerArrayListExtra("pre_rids", new ArrayList<>(Arrays.asList(153, 154)));
        AddRemoteActivity activity = Robolectric.buildActivity(AddRemoteActivity.class, intent).setup().get();
        await(() -> activity.keyIconView.isEnabled());
        activity.keyIconView.performClick();
        await(() -> ShadowConsumerIrManager.sent().size() == 1);
        activity.rightArrowView.performClick();
        activity.keyIconView.performClick();
        await(() -> ShadowConsumerIrManager.sent().size() == 2);
        List<ShadowConsumerIrManager.Transmit> sent = ShadowConsumerIrManager.sent();
        assertEquals(38000, sent.get(1).frequency);
        assertFalse(Arrays.equals(sent.get(0).pattern, sent.get(1).pattern));
    }
}
