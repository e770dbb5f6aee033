package com.seldeno.app;

import android.app.Application;
import android.content.Context;

import com.hzy.tvmao.KookongSDK;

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
    }

    /**
     * Runs once the user has accepted the first-run tips (FirstRunClickListener).
     */
    public static void initSdk(Context context) {
        KookongSDK.init(context);
    }
}
