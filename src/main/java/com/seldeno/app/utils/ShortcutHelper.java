package com.seldeno.app.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.seldeno.app.MainActivity;
import com.seldeno.app.model.entity.RemoteEntity;
import com.zte.remotecontroller.R;

import java.util.Arrays;
import java.util.List;

/**
 * Removes the launcher shortcut for one remote, whose id is built from "did" and its device id.
 */
public final class ShortcutHelper {

    public final Activity activity;

    public final RemoteEntity shortcutInfo;

    public ShortcutHelper(MainActivity activity, final RemoteEntity shortcutInfo) {
        this.activity = activity;
        this.shortcutInfo = shortcutInfo;
    }

    /**
     * Acts only when findShortcutState returns 1; a return of 0 or -1 does nothing. A delete
     * calls it on the main thread and from its task at once, so the two calls take turns.
     */
    public final synchronized void removeShortcut() {
        RemoteEntity shortcutInfo = this.shortcutInfo;
        int deviceId = shortcutInfo.deviceId;
        int state = this.findShortcutState();
        if (state == 1) {
            Activity activity = this.activity;
            activity.getResources().getString(R.string.tips_shortcut_deleted);
            // Legacy uninstall broadcast sent under two action strings.
            this.sendShortcutBroadcast("com.android.launcher.action.UNINSTALL_SHORTCUT");
            this.sendShortcutBroadcast("android.permission.UNINSTALL_SHORTCUT");

            List<String> idList = Arrays.asList("did" + deviceId);
            ShortcutManagerCompat.removeDynamicShortcuts(activity, idList);


            List<String> idList2 = Arrays.asList("did" + deviceId);
            // A pinned shortcut can't be removed by the app, only disabled (from N_MR1); older
            // versions remove the dynamic shortcut instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                activity.getSystemService(ShortcutManager.class).disableShortcuts(idList2);
            } else {
                ShortcutManagerCompat.removeDynamicShortcuts(activity, idList2);
            }

        }
    }

    /**
     * Returns 1 if a pinned shortcut with this remote's id is listed, 0 if not, and -1 when
     * ShortcutManagerCompat.isRequestPinShortcutSupported(activity) is false or ShortcutManager is missing (before N_MR1).
     */
    public final int findShortcutState() {
        Activity activity = this.activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            int value = shortcutInfo.deviceId;
            String key = "did";
            String shortcutId = key + value;
            // The shortcut is pinned (requestPinShortcut), so it is looked for among the pinned.
            for (ShortcutInfo v : activity.getSystemService(ShortcutManager.class).getPinnedShortcuts()) {
                if (shortcutId.equals(v.getId())) {
                    return 1;
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * Builds the legacy shortcut broadcast. The ID extra is added only on Q and up, and NAME
     * always.
     */
    public final void sendShortcutBroadcast(String action) {
        Intent intent = new Intent(action);
        int deviceId = shortcutInfo.deviceId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.putExtra("android.intent.extra.shortcut.ID", "did" + deviceId);
        }
        intent.putExtra("android.intent.extra.shortcut.NAME", shortcutInfo.name);
        ShortcutInfoCompat shortcutInfo = null;
        Activity context = this.activity;
        context.getPackageName();
        context.getLocalClassName();
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            String shortcutId = "did" + deviceId;
            for (ShortcutInfoCompat v : ShortcutManagerCompat.getDynamicShortcuts(context)) {
                if (shortcutId.equals(v.getId())) {
                    shortcutInfo = v;
                    break;
                }
            }
        }
        Intent cache = null;
        if (shortcutInfo != null) {
            Intent[] intents = shortcutInfo.getIntents();
            // Uses the last intent of the matching shortcut, so its intent array must not be
            // empty.
            Intent intent1 = intents[intents.length - 1];
            intent1.setAction(Intent.ACTION_MAIN);
            intent1.addCategory(Intent.CATEGORY_LAUNCHER);


            String className = context.getClass().getName();
            intent1.setClassName(context, className);


            Class<?> c = context.getClass();
            ComponentName compname = new ComponentName(context, c);
            // Replaces the component set just above with the same activity class.
            intent1.setComponent(compname);

            Log.d("ShortcutUtils", "delShortcutRaw: " + intent1.toString() + intent1.getExtras());
            cache = intent1;
        }
        // With no matching shortcut, a plain MAIN intent for this activity is sent instead.
        if (cache != null) {
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, cache);
        } else {
            String className = context.getClass().getName();
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_MAIN).setClassName(context, className));
        }
        context.sendBroadcast(intent);
    }

}
