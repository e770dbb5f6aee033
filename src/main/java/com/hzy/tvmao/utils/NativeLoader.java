package com.hzy.tvmao.utils;

/**
 * Stand-in for the loader of the SDK's native library: no native library ships with this
 * build, so load only logs the request and the native methods of StreamHelper2 stay unbound
 * (no file calls them).
 */
public class NativeLoader {
    public static void load(String name) {
        LogUtil.d("native library " + name + " is not loaded");
    }

    /** The device's id for the recogniser: Android's id of this device and app signer. */
    public static String getDeviceId() {
        return android.provider.Settings.Secure.getString(
                com.hzy.tvmao.KookongSDK.getContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }
}
