/*
 * When the dialog is shown, sets its dim to zero and adds a separate view to the activity's window
 * manager. That view has a fixed colour, a height of the real display height minus the navigation
 * bar dimension, and the activity's window token. onDismiss removes it again. When
 * Logger.dialogStyle is 3, no view is added, and onDismiss only removes an overlay that exists.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import util.Logger;

// Dialog that adds a translucent overlay view to the activity window while shown
public abstract class OverlayDialog extends BaseDialog {

    public View overlayView;

    public OverlayDialog(Activity activity, int theme) {
        super(activity, theme);
    }


    @Override
    public final void onShow(DialogInterface dialog) {
        if (Logger.dialogStyle == 3) {
            return;
        }
        try {
            Window window = getWindow();
            window.setDimAmount(0f);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = -1;

            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(point);

            // Example: a real height of 2400 px with a 120 px navigation bar gives an overlay 2280
            // px tall. Any exception thrown in this block leaves the dialog shown with no overlay.
            int navBarId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            lp.height = point.y - activity.getResources().getDimensionPixelSize(navBarId);

            lp.gravity = 48;
            if (Build.VERSION.SDK_INT >= 28) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            lp.systemUiVisibility = 1280;
            lp.type = 1000; // WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            lp.format = -3;
            // The token attaches the overlay to the activity's window; the decor view must already
            // be attached for the token to be non-null.
            lp.token = activity.getWindow().getDecorView().getWindowToken();
            lp.softInputMode = 18;

            overlayView = new View(activity);
            overlayView.setBackgroundColor(2130706432);
            overlayView.setFitsSystemWindows(false);
            overlayView.setOnKeyListener(new OverlayKeyListener(this));
            activity.getWindowManager().addView(this.overlayView, lp);
        }
        catch (Exception e) {}
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (overlayView != null) {
            try {
                // Removes the view synchronously rather than on a later layout pass.
                activity.getWindowManager().removeViewImmediate(overlayView);
            }
            catch (Exception e) {}
        }
    }
}
