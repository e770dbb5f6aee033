/*
 * Confirms a rename. While the "already exists" tip is visible, it shows a toast and returns true
 * so the dialog stays open. Otherwise it writes the typed name onto the dialog's remote, when
 * there is one, asks the view model to rename, and returns false so the dialog closes.
 */
package app.dialog3;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import util.ToastUtil;
import com.seldeno.app.model.entity.RemoteEntity;
import com.zte.remotecontroller.R;

public final class RemoteNameConfirmListener implements ConfirmDialog.ConfirmListener {
    public final RemoteNameDialog dialog;
    public final TextView existsTip;
    public final EditText nameInput;

    public RemoteNameConfirmListener(RemoteNameDialog dialog, TextView existsTip2, EditText nameInput2) {
        this.dialog = dialog;
        existsTip = existsTip2;
        nameInput = nameInput2;
    }

    @Override
    public final boolean onConfirm(ConfirmDialog dialog) {
        if (existsTip.getVisibility() == View.VISIBLE) {
            ToastUtil.show(Toast.LENGTH_SHORT, this.dialog.getString(R.string.tips_remote_exists));
            return true;
        }
        String remoteName = nameInput.getText().toString();
        RemoteEntity remote = this.dialog.remote;
        // rename is still called when there is no remote, with null as the entity.
        if (remote != null) {
            remote.name = remoteName;
        }

        this.dialog.viewModel.rename(remoteName, remote);
        return false;
    }
}
