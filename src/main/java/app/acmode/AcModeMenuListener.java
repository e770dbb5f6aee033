/*
 * Handles the choice made in the popup menu for one AC mode. Position 0 opens AcModeEditDialog,
 * prefilled from the mode. Position 1 opens a ConfirmDialog whose AcModeDeleteListener reads the
 * mode back from this listener's acMode field. Any other position does nothing.
 */
package app.acmode;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.seldeno.app.model.entity.AcSpecMode;
import com.zte.remotecontroller.R;

import app.dialog3.ConfirmDialog;
import app.popup.ListPopupFragment;
import util.Logger;

public final class AcModeMenuListener implements ListPopupFragment.ItemSelectListener {

    public final AcSpecMode acMode;

    public AcModeMenuListener(AcSpecMode acMode) {
        this.acMode = acMode;
    }

    @Override
    public void onItemSelected(ListPopupFragment popup, int position) {
        final AcSpecMode mode = acMode;

        if (position == 0) { // 修改
            popup.dismiss();
            // The keys match the ones AcModeEditDialog reads, and the non-null "edit" value makes
            // its save an update rather than an insert.
            Bundle bundle = new Bundle();
            bundle.putParcelable("edit", mode);
            bundle.putInt("did", mode.deviceId);
            bundle.putString("acstate_desc", mode.description);
            bundle.putString("acstate", mode.acState);
            AcModeEditDialog edit = new AcModeEditDialog();
            edit.setArguments(bundle);
            edit.show(popup.getFragmentManager(), "alter_ac_mode");
        } else if (position == 1) { // 删除
            popup.dismiss();
            // The confirmation text has the mode's name inserted into the delete message resource.
            String msg = Logger.format(
                    popup.getResources(),
                    R.string.dlg_msg_confrim_delete,
                    mode.name);
            AcModeDeleteListener listener = new AcModeDeleteListener(this);
            FragmentManager fragmentManager = popup.getFragmentManager();
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.confirmListener = listener;
            confirmDialog.cancelListener = null;
            Bundle bundle = new Bundle();
            // The concatenations evaluate to the keys "stvmsg", "stvcancel" and "stvconfrim".
            // Cancel and confirm are stored as null.
            bundle.putString("s".concat("tvmsg"), msg);
            bundle.putString("s".concat("tvcancel"), null);
            bundle.putString("s".concat("tvconfrim"), null);
            confirmDialog.setArguments(bundle);
            // A freshly constructed dialog is not yet added, so show runs every time this branch
            // is taken.
            if (!confirmDialog.isAdded()) {
                confirmDialog.show(fragmentManager, "delete_confrm");
            }
            popup.dismiss();
        }
    }
}
