package app.acmode;

import androidx.lifecycle.LifecycleOwner;

import com.seldeno.app.model.control.DeleteEntityTask;
import com.seldeno.app.model.entity.AcSpecMode;
import com.seldeno.app.utils.task.KKTask;

import app.dialog3.ConfirmDialog;

public final class AcModeDeleteListener implements ConfirmDialog.ConfirmListener {

    public final AcModeMenuListener menuListener;

    public AcModeDeleteListener(AcModeMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public boolean onConfirm(ConfirmDialog dialog) {
        final LifecycleOwner owner = dialog.getViewLifecycleOwner();
        AcSpecMode acMode = menuListener.acMode;
        DeleteRefresher refresher = new DeleteRefresher(dialog);
        // The task is bound to the dialog's view lifecycle, and the mode to delete is read from
        // the menu listener when the user confirms.
        KKTask task = new KKTask<>(owner);
        task.producer = new DeleteEntityTask(acMode);
        task.consumer = refresher;
        task.startTask();
        // The dialog stays open until DeleteRefresher closes it: closing it now would end the
        // view lifecycle that carries the task.
        return true;
    }

}
