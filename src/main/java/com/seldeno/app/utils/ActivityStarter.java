/*
 * Static helpers only: both activity lookups go through findActivity. The size conversions round
 * or truncate the density-scaled float to whole pixels.
 */
package com.seldeno.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;

import androidx.lifecycle.LifecycleOwner;

import com.seldeno.app.MyApp;

/**
 * Finds the activity behind a context, and converts sizes for the screen.
 */
public final class ActivityStarter {
    /**
     * The activity a context belongs to, unwrapping ContextWrappers; null for none or null.
     */
    public static Activity findActivity(Context context) {
        // An Activity is itself a ContextWrapper, so it is tested inside the loop. A null context,
        // or one that is not a wrapper, ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T getActivity(Context context) {
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) findActivity(context);
    }

    public static LifecycleOwner getLifecycleOwner(Context context) {
        return (LifecycleOwner) findActivity(context);
    }

    public static int dpToPx(int dp) {
        // Relies on MyApp.instance being set before this is called.
        return dpToPx(MyApp.instance, dp);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive sizes to the nearest pixel: 1 dp at density
        // 1.5 is 1.5 px, which gives 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Only converts sp to pixels, with font scale included; it sets nothing.
     */
    public static int setTextSize(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * ratio of the screen's height, in pixels.
     */
    public static int heightRatio(Context context, float ratio) {
        // The result is truncated: 1920 px times 0.33 is 633.6, which gives 633.
        return (int) (context.getResources().getDisplayMetrics().heightPixels * ratio);
    }
}
