package com.seldeno.app;

import android.app.Application;
import android.content.Context;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.utils.Prefs;

/**
 * The application. Prefs, IrUtil and the database read {@link #instance} when they first load,
 * so it is set before anything else runs.
 */
public class MyApp extends Application {
    public static MyApp instance;
    public static Context context;
    public static String signatureHash;
    public static String appKey;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // After the first-run consent the SDK starts with the app.
        if (!Prefs.INSTANCE.prefs.getBoolean("isFirstIn", true)) {
            initSdk(this);
        }
    }

    /**
     * Runs once the user has accepted the first-run tips (FirstRunClickListener).
     */
    public static void initSdk(Context context) {
        KookongSDK.init(context);
    }
}
