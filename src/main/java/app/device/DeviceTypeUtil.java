/*
 * Maps a 1-based device type number to its display name from a string array.
 */
package app.device;

import com.seldeno.app.MyApp;
import com.zte.remotecontroller.R;

/**
 * Names of the device types, from the string array device_types (type 1 is its first entry).
 */
public final class DeviceTypeUtil {

    /**
     * Returns an empty name for a type outside the array.
     */
    public static String getDeviceTypeName(int type) {
        // The array is read again from MyApp.context on every call.
        String[] names = MyApp.context.getResources().getStringArray(R.array.device_types);
        // Type 1 maps to index 0. With four names, types 1 to 4 are valid, and 0 or 5 give "".
        return type >= 1 && type <= names.length ? names[type - 1] : "";
    }
}
