/*
 * Implements an ActivityResultContract that requests several runtime permissions and maps each
 * permission name to whether it was granted. createIntent packs the names into a
 * request-permissions intent. getSynchronousResult skips the launch when nothing is asked or every
 * permission is already held, and otherwise returns null so the request goes ahead. parseResult
 * turns the names and grant codes returned by the request into the map.
 */
package b;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class b_2 extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override
    public final Intent createIntent(Context context, String[] permissions) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    @Override
    public final SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] permissions) {
        // A null or empty array yields an empty map immediately, with no request launched.
        if (permissions != null && permissions.length != 0) {
            ArrayMap<String, Boolean> grantResults = new ArrayMap<>();
            int allGranted = 1;
            for (String permission : permissions) {
                // A check result of 0 is PackageManager.PERMISSION_GRANTED.
                boolean granted = ContextCompat.checkSelfPermission(context, permission) == 0;
                grantResults.put(permission, granted);
                // Once any permission is denied the flag stays 0; for example granted, denied,
                // granted gives 1, then 0, then 0, so the method returns null.
                if (allGranted == 0 || !granted) {
                    allGranted = 0;
                }
            }
            // Null tells the caller no immediate answer exists and the intent must be launched.
            return allGranted != 0 ? new SynchronousResult<Map<String, Boolean>>(grantResults) : null;
        }
        return new SynchronousResult<Map<String, Boolean>>(Collections.emptyMap());
    }

    @Override
    public final Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        Map<String, Boolean> map;
        // -1 is Activity.RESULT_OK, so a cancelled request or a missing intent yields an empty
        // map.
        if (resultCode != -1 || intent == null) {
            return Collections.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            map = Collections.emptyMap();
        } else {
            map = new HashMap<>();
            int length = stringArrayExtra.length;
            for (int index = 0; index < length; index++) {
                // Each name is paired with the grant code at the same index, and a code of 0 means
                // granted.
                map.put(stringArrayExtra[index], intArrayExtra[index] == 0);
            }
        }
        return map;
    }
}
