/*
 * Supplies fragment_device_electric as the layout; everything else comes from
 * RemoteControlFragment.
 */
package app.device.panel;

import com.zte.remotecontroller.R;

import app.remote.RemoteControlFragment;

public class ElectricFragment extends RemoteControlFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_electric;
    }
}
