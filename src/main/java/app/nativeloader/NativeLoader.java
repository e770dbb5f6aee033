/*
 * Process-wide holder of the LibraryLoader used to load native libraries. A ControlHelper is
 * installed once through init or initIfNeeded. loadLibrary reads it under the class lock and then
 * delegates outside the lock.
 */
package app.nativeloader;

import com.seldeno.app.model.control.ControlHelper;

import nativeloader.LibraryLoader;

public final class NativeLoader {

    public static LibraryLoader delegate;

    public static synchronized void init(ControlHelper Helper) {
        // A second init throws instead of replacing the installed loader.
        if (delegate != null) {
            throw new IllegalStateException("Cannot re-initialize NativeLoader.");
        }
        delegate = Helper;
    }

    public static synchronized void initIfNeeded(ControlHelper Helper) {
        // Both methods lock the class, so this check and the init cannot interleave with another
        // caller.
        if (!isInitialized()) {
            init(Helper);
        }
    }

    public static synchronized boolean isInitialized() {
        return delegate != null;
    }

    public static void loadLibrary(String libName) {
        final LibraryLoader delegate;
        synchronized (NativeLoader.class) {
            delegate = NativeLoader.delegate;
            if (delegate == null) {
                throw new IllegalStateException(
                        "NativeLoader has not been initialized.  To use standard native library "
                                + "loading, call NativeLoader.init(new SystemDelegate()).");
            }
        }
        // Called outside the lock, so a slow load does not block other callers of the class's
        // synchronized methods.
        delegate.loadNativeLibrary(libName);
    }
}
