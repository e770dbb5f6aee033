package com.seldeno.app.model.control;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.c0_2;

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

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ControlHelper implements ValueProvider, LibraryLoader, TouchDispatcher {
    public final int type;

    /**
     * Returns null for a null map or when the JSON proxy returns null. getBytes uses the platform
     * default charset, which is UTF-8 on Android.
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
     * The fragment class name is used as the tag, and nothing is added when D(tag) returns a
     * fragment. Calling this twice for the same class adds at most one fragment.
     */
    public static void addFragmentOnce(androidx.fragment.app.FragmentActivity activity, Class fragmentClass, Bundle args) {
        c0_2 fragmentManager = activity.x();
        String tag = fragmentClass.getName();
        if ((LayoutFragment) fragmentManager.D(tag) == null) {
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.d(R.id.detail_container_base_view, (LayoutFragment) androidx.fragment.app.Fragment.r(activity, tag, args), tag);
            transaction.g();
        }

    }

    public static ControlHelper instance;


    /**
     * Only type 2 loads through SoLoader. Every other type, including the type 7 singleton, uses
     * System.loadLibrary and reports true.
     */
    public boolean loadNativeLibrary(String libraryName) {
        switch (this.type) {
            case 2:
                {
                    // The read lock taken here is released on every way out of the block: on
                    // return, on break and in the catch.
                    ReentrantReadWriteLock lock = SoLoader.c;
                    lock.readLock().lock();
                    boolean loaded;
                    sourcesReady: {
                        try {
                            if (SoLoader.d != null) {
                                break sourcesReady;
                            }

                            if ("http://www.android.com/".equals(System.getProperty("java.vendor.url"))) {
                                // Locked a second time for the recheck; the inner finally releases
                                // this extra hold.
                                lock.readLock().lock();
                                int initialized;
                                try {
                                    initialized = SoLoader.d != null ? 1 : 0;
                                } finally {
                                    lock.readLock().unlock();
                                }
                                if (initialized == 0) {
                                    throw new IllegalStateException("SoLoader.init() not yet called");
                                }
                                break sourcesReady;
                            }

                            // not running on Android: use the plain system loader
                            synchronized (SoLoader.class) {
                                loaded = !SoLoader.h.contains(libraryName);
                                if (loaded) {
                                    System.loadLibrary(libraryName);
                                }
                            }
                        } catch (Throwable e) {
                            SoLoader.c.readLock().unlock();
                            throw e;
                        }
                        lock.readLock().unlock();
                        return loaded;
                    }
                    lock.readLock().unlock();

                    // For example, "foo" maps to "libfoo.so" on Android.
                    String soName = System.mapLibraryName(libraryName);
                    loaded = false;
                    int retry;
                    // retry while the application so source keeps changing during the load
                    do {
                        try {
                            loaded = SoLoader.d(soName, libraryName, 0, null);
                            retry = 0;
                        } catch (UnsatisfiedLinkError e) {
                            int version = SoLoader.e;
                            // The retry check runs under the write lock. A retry happens only when
                            // the guard at the next test holds.
                            SoLoader.c.writeLock().lock();
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                if (SoLoader.g != null && SoLoader.g.c()) {
                                    Log.w("SoLoader", "sApplicationSoSource updated during load: " + soName + ", attempting load again.");
                                    SoLoader.e++;
                                    retry = 1;
                                } else {
                                    retry = 0;
                                }
                            } catch (IOException ex) {
                                throw new RuntimeException(ex);
                            } finally {
                                SoLoader.c.writeLock().unlock();
                            }

                            // If e is unchanged since before the check, no retry was set up, so
                            // the original link error is rethrown.
                            if (SoLoader.e == version) {
                                throw e;
                            }
                        }
                    } while (retry != 0);
                    return loaded;
                }
            default:
                System.loadLibrary(libraryName);
                return true;
        }
    }

    public ControlHelper(int type) {
        this.type = type;
    }

    /**
     * Created on first call with type 7. There is no locking, so the first calls must not race.
     */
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
        // Uses type as the key id for the lookup.
        return KKDataBase.getInstance().remoteKeyDao().getByRkid(this.type);
    }
}
