/*
 * Finishes a delete started by AcModeDeleteListener. It ignores the task result, refreshes the
 * pager of the parent AcFragment if there is one, and closes the confirm dialog.
 */
package app.acmode;

import androidx.fragment.app.Fragment;

import app.device.panel.AcFragment;
import app.dialog3.ConfirmDialog;
import app.util.callback.PostUiCallback;

public final class DeleteRefresher implements PostUiCallback {

    public final ConfirmDialog dialog;

    public DeleteRefresher(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPostUI(Object o) {
        Fragment pf = dialog.getParentFragment();

        if (pf instanceof AcFragment) {
            AcFragment actionFragment = ((AcFragment) pf);
            actionFragment.pagerAdapter.refreshData(
                    actionFragment.acManager,
                    actionFragment);
        }
        dialog.dismiss();

    }
}
