/*
 * Lets the user name an air-conditioner mode, either renaming the mode passed under the "edit"
 * argument or creating a new one from the device id, description and state arguments.
 * inflateExtraLayout reads those arguments and installs an AcModeSaveListener, which runs the save
 * task with this dialog as the consumer. When the task finishes, onPostUI refreshes the parent
 * AcFragment's pager and closes the dialog.
 */
package app.acmode;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldeno.app.model.entity.AcSpecMode;
import com.zte.remotecontroller.R;

import app.device.panel.AcFragment;
import app.dialog3.ConfirmDialog;
import app.util.callback.PostUiCallback;

public class AcModeEditDialog extends ConfirmDialog implements PostUiCallback {


    public TextView tipsView;
    public EditText inputView;

    public AcSpecMode acMode;
    public static final int REQUEST_CODE_EDIT = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.dlg_save_ac_mode;
    }

    @Override
    public final void inflateExtraLayout(LayoutInflater inflater, FrameLayout container) {
        super.inflateExtraLayout(inflater, container);
        tipsView = container.findViewById(R.id.tv_ac_mode_tips);
        inputView = container.findViewById(R.id.et_in);

        messageTextView.setText(R.string.save_ac_mode);

        // These keys are the ones AcModeMenuListener fills. getArguments() must be non-null here,
        // and a missing "did" yields -1.
        String stateDesc = getArguments().getString("acstate_desc");
        String state = getArguments().getString("acstate");
        int acId = getArguments().getInt("did", -1);

        // A null mode means nothing is being edited, so the save listener inserts a new entity
        // instead of updating one.
        acMode = getArguments().getParcelable("edit");
        if (acMode != null) {
            inputView.setText(acMode.name);
        }
        tipsView.setText(stateDesc);
        confirmListener = new AcModeSaveListener(this, acId, stateDesc, state);
    }

    @Override
    public final void onPostUI(Object parcelableObj) {
        AcSpecMode acMod = (AcSpecMode) parcelableObj;

        // The refresh happens only when this dialog is a child of an AcFragment; in any other host
        // it just closes.
        Fragment pf = getParentFragment();
        if (pf instanceof AcFragment) {
            AcFragment actionFragment = ((AcFragment) pf);
            actionFragment.pagerAdapter.refreshData(
                    actionFragment.acManager,
                    actionFragment);
        }
        dismiss();
    }
}
