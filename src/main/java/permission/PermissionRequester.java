/*
 * requestPermissions either reports at once or stores the listener and asks the system. The
 * activity's result then comes back through handleResult, which checks the code, consumes the
 * stored listener and reports one outcome. Only one request is pending at a time: a second request
 * before the result replaces the stored listener.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks an activity's user for runtime permissions and tells the listener the outcome. The
 * activity hands its onRequestPermissionsResult to handleResult.
 */
public final class PermissionRequester {

    public interface PermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public final Activity activity;
    public final int requestCode;
    public PermissionListener listener;

    public PermissionRequester(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Permissions already held are reported at once; otherwise the system asks the user.
     */
    public final void requestPermissions(String[] permissions, PermissionListener listener) {
        // If any one permission is missing, the whole array is requested, so the later
        // grantResults covers all of them. An empty array skips the loop and reports granted at
        // once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                this.listener = listener;
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        listener.onPermissionGranted();
    }

    public final void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionListener listener = this.listener;
        // A result for another request code, or one arriving when nothing is pending, is ignored.
        // A second delivery of the same result therefore does nothing.
        if (requestCode != this.requestCode || listener == null) {
            return;
        }
        // The listener is cleared before the callback runs, so a callback that starts a new
        // request keeps its new listener.
        this.listener = null;
        // An empty result array counts as denied; otherwise every entry must be granted. For
        // example, {GRANTED, DENIED} gives denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }
}
