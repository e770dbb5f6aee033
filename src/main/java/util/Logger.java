/*
 * Static helpers with no shared state apart from the two public fields and the PANELS table. The
 * help screens are opened by explicit intents. createRemoteFragment maps a device type number to a
 * fragment class name through PANELS and builds it by reflection. parseKeys splits a key attribute
 * into groups and can also register each key with a PanelViewBinder.
 */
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
import com.seldeno.app.uikit.PanelViewBinder;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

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
        // args fill the resource string's format placeholders, as String.format would.
        return resources.getString(resId, args);
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * True when text contains keyword, ignoring case; a null text never matches.
     */
    public static boolean matches(String text, CharSequence keyword) {
        // Both sides are lowercased in the default locale. For example, matches("Living Room TV",
        // "tv") is true, while a null keyword throws.
        return text != null && text.toLowerCase().contains(keyword.toString().toLowerCase());
    }

    public static boolean isNetworkAvailable() {
        // A missing ConnectivityManager or no active network both give false.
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

    /**
     * The panel for a device type (1 Stb, 2 Tv, 3 Box, 4 Dvd, 5 Ac, 6 Pro, 7 Av, 8 Fan, 9 Slr,
     * 10 Light, 11 AirCleaner, 12 WaterHeater, 13 Electric, 14 Robot, 15 Curtain), or null.
     */
    public static <T extends Fragment> T createRemoteFragment(int dtype) {
        // dtype is 1-based against PANELS, so 0 and 16 both give null.
        if (dtype < 1 || dtype > PANELS.length) {
            return null;
        }
        try {
            // Example: dtype 5 builds "app.device.panel.AcFragment". A missing class or one
            // without a usable no-argument constructor lands in the catch and gives null. The cast
            // to T is unchecked, so a wrong T fails only where the caller uses the result.
            return (T) Class.forName("app.device.panel." + PANELS[dtype - 1] + "Fragment").newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * The order here is the dtype mapping: index dtype - 1.
     */
    private static final String[] PANELS = {"Stb", "Tv", "Box", "Dvd", "Ac", "Pro", "Av", "Fan", "Slr",
            "Light", "AirCleaner", "WaterHeater", "Electric", "Robot", "Curtain"};

    /**
     * Parses a panel item's keys attribute: groups separated by ";", the keys of a group by ",".
     * With a binder, each key is added to it with its group's index as gid. "power" gives one
     * group of one key; "input,home;menu" two groups.
     */
    public static ArrayList<String[]> parseKeys(String text, PanelViewBinder binder) {
        ArrayList<String[]> groups = new ArrayList<>();
        if (text == null) {
            return groups;
        }
        // split drops trailing empty strings, so "a;" gives one group. "a;;b" gives three groups,
        // the middle one holding a single empty key, and "" gives one group of one empty key.
        for (String part : text.split(";")) {
            String[] keys = part.split(",");
            for (int i = 0; i < keys.length; i++) {
                // Keys are trimmed after splitting, so " home , menu" gives "home" and "menu".
                keys[i] = keys[i].trim();
                if (binder != null) {
                    // groups.size() is read before this group is added, so it equals the group's
                    // index: 0 for the first group, 1 for the next.
                    binder.addItem(groups.size(), null, keys[i]);
                }
            }
            groups.add(keys);
        }
        return groups;
    }

    /**
     * Contacting the makers: the feedback screen.
     */
    public static void openQq(Context context) {
        openFeedback(context);
    }

    /**
     * Makes the folders that the file at path goes in.
     */
    public static void prepareFile(String path) {
        // A bare file name has no parent, so nothing is made. Folders that already exist are left
        // as they are.
        java.io.File parent = new java.io.File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }
}
