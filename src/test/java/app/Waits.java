/*
 * Test helpers that poll a condition while running the Robolectric main looper. idle combines
 * waitFor with a check of both task pools, so work started in one test has ended before the next
 * begins.
 */
package app;

import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.seldeno.app.utils.task.KKTask;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Waits for the app's background tasks, running the main looper meanwhile; fails after 10 s. */
public final class Waits {
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of 10 ms give the 10-second limit. Idling the looper each round lets
        // callbacks that were posted to the main thread run, and those can start further tasks.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so a condition that turns true on the last round still
        // passes.
        assertTrue(done.getAsBoolean());
    }

    /** True when neither of the app's task pools has a task running or queued. */
    static boolean poolsIdle() {
        // Both pools are cast to ThreadPoolExecutor so their active count and queue can be read.
        for (Object pool : new Object[]{KKTask.EXECUTOR, AsyncTask.THREAD_POOL_EXECUTOR}) {
            ThreadPoolExecutor executor = (ThreadPoolExecutor) pool;
            if (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()) return false;
        }
        return true;
    }

    /**
     * Run after each test: waits until the background tasks it started, and those that their
     * results start on the main looper, have ended, so that none runs on into the next test.
     * Idle at two looks in a row, as a pool takes a task off its queue before counting it active.
     */
    public static void idle() throws InterruptedException {
        int[] idleLooks = {0};
        // The counter lives in an array so the lambda can change it, and any busy look resets it.
        // Example: idle, busy, idle, idle counts 1, 0, 1, 2, and passes at the fourth look.
        waitFor(() -> (idleLooks[0] = poolsIdle() ? idleLooks[0] + 1 : 0) >= 2);
    }
}
