/*
 * Key listener for the dimmed overlay that dismisses its dialog when the back key is released.
 */
package app.ui.dialog;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back on the overlay closes the dialog it dims for.
 */
public final class OverlayKeyListener implements View.OnKeyListener {
    public final OverlayDialog dialog;

    public OverlayKeyListener(OverlayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release closes the dialog; the down event of the back press and every other key
        // return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
