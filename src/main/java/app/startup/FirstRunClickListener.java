/*
 * Handles confirmation of the first-run dialog by initialising the SDK with the main activity and
 * then saving isFirstIn as false.
 */
package app.startup;

import com.seldeno.app.MainActivity;
import com.seldeno.app.MyApp;
import com.seldeno.app.utils.Prefs;

import app.dialog3.ConfirmDialog;

public final class FirstRunClickListener implements ConfirmDialog.ConfirmListener {
    public final MainActivity activity;

    public FirstRunClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onConfirm(ConfirmDialog dialog) {
        MyApp.initSdk(activity);
        // The flag is saved after initSdk, so an exception thrown during SDK init leaves isFirstIn
        // unchanged.
        Prefs.INSTANCE.saveBoolean("isFirstIn", false);
        return false;
    }
}
