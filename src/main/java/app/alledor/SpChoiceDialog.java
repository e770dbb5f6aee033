/*
 * Final subclass of ChooseSpDialog that hands the host activity, area id and operator list
 * straight to it.
 */
package app.alledor;

import base.BaseActivity;
import app.dialog.ChooseSpDialog;
import com.seldeno.app.data.SpList;

public final class SpChoiceDialog extends ChooseSpDialog {
    public SpChoiceDialog(BaseActivity activity, int areaId, SpList spList) {
        super(activity, areaId, spList);
    }
}
