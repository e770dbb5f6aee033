/*
 * Writes single values to the private "global" SharedPreferences file, through one instance
 * created eagerly from MyApp.instance.
 */
package com.seldeno.app.utils;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.seldeno.app.MyApp;

/**
 * PREF存取
 */
@SuppressLint("ApplySharedPref")
public final class Prefs {
    public static final Prefs INSTANCE = new Prefs();
    public final SharedPreferences prefs;

    public Prefs() {
        this.prefs = MyApp.instance.getSharedPreferences("global", MyApp.MODE_PRIVATE);
    }

    public final void saveBoolean(String key, boolean val) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, val);
        // commit writes synchronously and blocks the calling thread; ApplySharedPref is suppressed
        // for this.
        editor.commit();
    }

    public final void saveInt(String key, int value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public final void saveString(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

}
