/*
 * Turns a DialogFragment's window into a bottom sheet that spans the full screen width, wraps its
 * content height and uses the numpad background drawable. It has to run once the fragment's dialog
 * exists, for example from onStart, or it returns without effect.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.zte.remotecontroller.R;

public final class DialogWindowHelper {

    public static void applyBottomStyle(DialogFragment dlg) {

        // requireContext throws IllegalStateException if the fragment is not attached, and this
        // happens before the null-dialog check.
        Context ctx = dlg.requireContext();

        Dialog dialog = dlg.getDialog();
        // No dialog means there is nothing to style, so the method returns quietly.
        if (dialog == null) return;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ctx.getResources().getDisplayMetrics().widthPixels;
        lp.height = -2;
        lp.horizontalMargin = 0.0f;
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_numpad_back);
        dialog.getWindow().setAttributes(lp);
    }
}
