package app.device.panel;

import java.util.ArrayList;

import com.zte.remotecontroller.R;

import app.dialog3.ExtPadDialog;
import com.seldeno.app.model.entity.RemoteKey;
import app.remote.RemoteControlFragment;

/**
 * @ClassName:Projector
 * @Description: (UI interface)
 */
public class ProFragment extends RemoteControlFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_pro;
    }

    /**
     * Builds the extra-key dialog once, with extended keys placed before other keys, then reuses
     * it. It is shown only when its isAdded() returns false.
     */
    @Override
    public final void showExtpad() {
        if (this.extpadDialog == null) {
            ArrayList<RemoteKey> panKeys =
                    new ArrayList<>();
            panKeys.addAll(this.keyGroupData.extendedKeys);
            panKeys.addAll(this.keyGroupData.otherKeys);

            this.extpadDialog =
                    ExtPadDialog.newInstance(panKeys, 0);
        }

        if (!this.extpadDialog.isAdded()) {
            this.extpadDialog.show(getChildFragmentManager(), "extpad");
        }
    }
}
