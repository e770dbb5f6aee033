package com.seldeno.app.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.widget.b0_2;

import com.seldeno.app.MainActivity;
import com.seldeno.app.model.entity.RemoteEntity;
import com.zte.remotecontroller.R;

import java.util.Arrays;
import java.util.List;

/**
 * Removes the launcher shortcut for one remote, whose id is built from "did" and remoteId.
 */
public final class ShortcutHelper {

    public final Activity activity;

    public final RemoteEntity shortcutInfo;

    public ShortcutHelper(MainActivity activity, final RemoteEntity shortcutInfo) {
        this.activity = activity;
        this.shortcutInfo = shortcutInfo;
    }

    /**
     * Acts only when findShortcutState returns 1; a return of 0 or -1 does nothing.
     */
    public final void removeShortcut() {
        RemoteEntity shortcutInfo = this.shortcutInfo;
        int deviceId = shortcutInfo.remoteId;
        int state = this.findShortcutState();
        if (state == 1) {
            Activity activity = this.activity;
            activity.getResources().getString(R.string.tips_shortcut_deleted);
            // Legacy uninstall broadcast sent under two action strings.
            this.sendShortcutBroadcast("com.android.launcher.action.UNINSTALL_SHORTCUT");
            this.sendShortcutBroadcast("android.permission.UNINSTALL_SHORTCUT");

            // ShortcutManager exists from N_MR1. This call removes every dynamic shortcut of the
            // app, not only this remote's.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                activity.getSystemService(ShortcutManager.class).removeAllDynamicShortcuts();
            }
            z.d_2.a(activity).a();

            List<String> idList = Arrays.asList(b0_2.e("did", deviceId));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                activity.getSystemService(ShortcutManager.class).removeDynamicShortcuts(idList);
            }
            z.d_2.a(activity).b();


            List<String> idList2 = Arrays.asList(b0_2.e("did", deviceId));
            // removeLongLivedShortcuts exists only from R; older versions remove the dynamic
            // shortcut instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.getSystemService(ShortcutManager.class).removeLongLivedShortcuts(idList2);
                z.d_2.a(activity).b();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    activity.getSystemService(ShortcutManager.class).removeDynamicShortcuts(idList2);
                }
                z.d_2.a(activity).b();
            }

        }
    }

    /**
     * Returns 1 if a shortcut with this remote's id is listed, 0 if not, and -1 when
     * z.d_2.c(activity) is false.
     */
    public final int findShortcutState() {
        Activity activity = this.activity;
        if (z.d_2.c(activity)) {
            int value = shortcutInfo.remoteId;
            String key = "did";
            String shortcutId = b0_2.e(key, value);
            for (z.a_2 v : (List<z.a_2>) z.d_2.b(activity)) {
                if (shortcutId.equals(v.b)) {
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
        int deviceId = shortcutInfo.remoteId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.putExtra("android.intent.extra.shortcut.ID", "did" + deviceId);
        }
        intent.putExtra("android.intent.extra.shortcut.NAME", shortcutInfo.name);
        z.a_2 shortcutInfo = null;
        Activity context = this.activity;
        context.getPackageName();
        context.getLocalClassName();
        if (z.d_2.c(context)) {
            String shortcutId = b0_2.e("did", deviceId);
            for (z.a_2 v : (List<z.a_2>) z.d_2.b(context)) {
                if (shortcutId.equals(v.b)) {
                    shortcutInfo = v;
                    break;
                }
            }
        }
        Intent cache = null;
        if (shortcutInfo != null) {
            Intent[] intents = shortcutInfo.c_3;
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
