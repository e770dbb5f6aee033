/*
 * Supplies fragment_device_dvd as the layout; everything else comes from RemoteControlFragment.
 */
package app.device.panel;

import com.zte.remotecontroller.R;

import app.remote.RemoteControlFragment;

public class DvdFragment extends RemoteControlFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_dvd;
    }
}
