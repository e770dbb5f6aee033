/*
 * Final subclass of ChooseSpManualDialog, built from the host activity alone.
 */
package app.alledor;

import base.BaseActivity;
import app.dialog.ChooseSpManualDialog;

public final class SpSelectDialog extends ChooseSpManualDialog {
    public SpSelectDialog(BaseActivity activity) {
        super(activity);
    }
}
