/*
 * Supplies fragment_device_av as the layout and inherits all other remote behaviour from
 * RemoteControlFragment unchanged.
 */
package app.device.panel;

import com.zte.remotecontroller.R;

import app.remote.RemoteControlFragment;

/**
 * @ClassName:Audio & Video Device
 * @Description: (UI interface)
 */
public class AvFragment extends RemoteControlFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_av;
    }
}
