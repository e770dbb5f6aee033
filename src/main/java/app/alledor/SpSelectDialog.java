package app.alledor;

import app.base.BaseActivity;
import app.dialog.ChooseSpManualDialog;

/**
 * Manual operator dialog, shown when no match is found.
 */
public final class SpSelectDialog extends ChooseSpManualDialog {
    public SpSelectDialog(BaseActivity activity) {
        super(activity);
    }
}
