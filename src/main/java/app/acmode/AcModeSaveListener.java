/*
 * Runs when the edit dialog's confirm button is pressed. It takes the typed name and either
 * renames and saves the dialog's existing mode, or inserts a new mode built from the device id,
 * description and state captured at construction. In both cases the dialog itself consumes the
 * task result in onPostUI.
 */
package app.acmode;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.seldeno.app.model.control.InsertEntityTask;
import com.seldeno.app.model.control.SaveEntityTask;
import com.seldeno.app.utils.task.KKTask;

import app.dialog3.ConfirmDialog;

public final class AcModeSaveListener implements ConfirmDialog.ConfirmListener {

    public final AcModeEditDialog dialog;

    /**
     * The device id, which is -1 when the dialog arguments lacked "did".
     */
    public final int acId;

    public final String acDesc;

    public final String acState;

    public AcModeSaveListener(AcModeEditDialog dialog,
                              int acId, String acDesc, String acState) {
        this.dialog = dialog;
        this.acId = acId;
        this.acDesc = acDesc;
        this.acState = acState;
    }

    @Override
    public boolean onConfirm(ConfirmDialog dialog) {
        AcModeEditDialog edit = this.dialog;
        // An empty name starts no task and leaves the dialog open, so nothing is saved.
        if (TextUtils.isEmpty(edit.inputView.getText())) {
            return true;
        }

        // The task is tied to the dialog's view lifecycle rather than the dialog itself.
        final LifecycleOwner owner = edit.getViewLifecycleOwner();
        if (edit.acMode != null) {
            // The new name is written into the dialog's mode object before SaveEntityTask receives
            // it.
            edit.acMode.name = edit.inputView.getText().toString();
            KKTask task = new KKTask<>(owner);
            task.producer = new SaveEntityTask(edit.acMode);
            task.consumer = edit;
            task.startTask();
        } else {
            String name = edit.inputView.getText().toString();
            KKTask task = new KKTask<>(owner);
            task.producer = new InsertEntityTask(this.acId, name, this.acDesc, this.acState);
            task.consumer = edit;
            task.startTask();
        }
        // The dialog stays open until onPostUI closes it, as its view lifecycle carries the task.
        return true;
    }
}
