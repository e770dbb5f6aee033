/*
 * Supplies fragment_device_curtain as the layout and inherits all other remote behaviour from
 * RemoteControlFragment unchanged.
 */
package app.device.panel;

import com.zte.remotecontroller.R;

import app.remote.RemoteControlFragment;

/**
 * @ClassName:Curtain
 * @Description: (UI interface)
 */
public class CurtainFragment extends RemoteControlFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_curtain;
    }
}
