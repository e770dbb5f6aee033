/*
 * Shows toasts through MyApp.instance, so no activity has to be alive. As with any Toast, the call
 * needs a thread with a Looper.
 */
package util;

import android.widget.Toast;

import com.seldeno.app.MyApp;

/**
 * Short toasts from anywhere, through the application context.
 */
public final class ToastUtil {
    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void show(int duration, String text) {
        Toast.makeText(MyApp.instance, text, duration).show();
    }

    /**
     * Always short. The text is resolved by Toast.makeText from the application's resources.
     */
    public static void show(int resId) {
        Toast.makeText(MyApp.instance, resId, Toast.LENGTH_SHORT).show();
    }
}
