/*
 * A single-method contract, whose boolean result reports the load's outcome to the caller.
 */
package nativeloader;

/**
 * Loads a native library by its short name for app.nativeloader.NativeLoader; ControlHelper is
 * the loader.
 */
public interface LibraryLoader {
    boolean loadNativeLibrary(String libraryName);
}
