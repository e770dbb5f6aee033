/*
 * Wires a themed dialog to its own show and dismiss callbacks in the constructor, leaving onShow
 * and onDismiss for subclasses to implement.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A dialog of an activity that hears its own show and dismiss.
 */
public abstract class BaseDialog extends Dialog implements DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener {
    public final Activity activity;

    public BaseDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        setOnShowListener(this);
        setOnDismissListener(this);
    }
}
