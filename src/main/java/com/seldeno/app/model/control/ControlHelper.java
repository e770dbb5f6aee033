/*
 * Shared helper whose int type picks both the native loading path and the remote key that get()
 * returns, plus static utilities for JSON encoding and for adding fragments once. getInstance
 * lazily creates a single shared instance with type 7 and keeps it in the public static field,
 * which callers may also assign directly.
 */
package com.seldeno.app.model.control;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.soloader.SoLoader;
import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.utils.IrUtil;
import com.zte.remotecontroller.R;

import app.util.callback.ValueProvider;
import gesture.TouchDispatcher;
import nativeloader.LibraryLoader;
import app.remote.LayoutFragment;
import widget.TouchTarget;

import java.util.HashMap;

public class ControlHelper implements ValueProvider, LibraryLoader, TouchDispatcher {
    public final int type;

    /**
     * Returns null when map is null or the JSON proxy yields null; otherwise returns the JSON text
     * encoded with the platform default charset.
     */
    public static byte[] toJsonBytes(HashMap map) {
        IrUtil irUtil = IrUtil.instance;
        if (map != null) {
            String json = KookongSDK.getJsonProxy().toJson(map);
            if (json != null) {
                return json.getBytes();
            }
        }

        return null;
    }

    /**
     * The fragment class name is used as the tag, and nothing is added when findFragmentByTag(tag) returns a
     * fragment. Calling this twice for the same class adds at most one fragment.
     */
    public static void addFragmentOnce(androidx.fragment.app.FragmentActivity activity, Class fragmentClass, Bundle args) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String tag = fragmentClass.getName();
        if ((LayoutFragment) fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.detail_container_base_view, (LayoutFragment) Fragment.instantiate(activity, tag, args), tag)
                    .commit();
        }

    }

    public static ControlHelper instance;


    /**
     * Type 2 delegates to SoLoader and returns its result. Any other type calls
     * System.loadLibrary, which throws UnsatisfiedLinkError on failure, so reaching the return
     * means the load succeeded.
     */
    public boolean loadNativeLibrary(String libraryName) {
        switch (this.type) {
            case 2:
                return SoLoader.loadLibrary(libraryName);
            default:
                System.loadLibrary(libraryName);
                return true;
        }
    }

    public ControlHelper(int type) {
        this.type = type;
    }

    public static ControlHelper getInstance() {
        if (instance == null) {
            instance = new ControlHelper(7);
        }

        return instance;
    }

    public void dispatchTouch(float x, float y, TouchTarget target) {
        throw null;
    }

    @Override
    public Object get() {
        // Looks up the remote key whose rkid equals type, so the shared instance from getInstance
        // queries rkid 7.
        return KKDataBase.getInstance().getRemoteKeyDao().getByRkid(this.type);
    }
}
