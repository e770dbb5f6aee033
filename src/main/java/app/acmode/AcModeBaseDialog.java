/*
 * List popup base for AC mode dialogs, adding only a default request code.
 */
package app.acmode;

import app.popup.ListPopupFragment;

public class AcModeBaseDialog extends ListPopupFragment {

    public static final int DEFAULT_REQUEST_CODE = 0;

}
