package util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.seldeno.app.MyApp;
import com.seldeno.app.activity.IRFeedbackHelpActivity;
import com.seldeno.app.activity.NotFoundCodeHelpActivity;
import com.seldeno.app.activity.UsingTutorialHelpActivity;

/**
 * Logging and the small helpers the screens share: formatted resource strings, visibility,
 * keyword matching and the network state.
 */
public final class Logger {
    // The log level the region picker sets, and the picker's dialog style (3: fade, no overlay).
    public static int level;
    public static int dialogStyle;

    private static final String TAG = "remotecontroller";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static String format(Resources resources, int resId, Object... args) {
        return resources.getString(resId, args);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * True when text contains keyword, ignoring case; a null text never matches.
     */
    public static boolean matches(String text, CharSequence keyword) {
        return text != null && text.toLowerCase().contains(keyword.toString().toLowerCase());
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The user guide.
     */
    public static void openHelp(Context context) {
        context.startActivity(new Intent(context, UsingTutorialHelpActivity.class));
    }

    /**
     * What to do when a remote does not respond.
     */
    public static void openFeedback(Context context) {
        context.startActivity(new Intent(context, IRFeedbackHelpActivity.class));
    }

    /**
     * How to check the phone's IR emitter.
     */
    public static void openConnectGuide(Context context) {
        context.startActivity(new Intent(context, NotFoundCodeHelpActivity.class));
    }
}
