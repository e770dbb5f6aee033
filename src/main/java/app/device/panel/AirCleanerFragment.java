/*
 * Supplies fragment_device_air_cleaner as the layout; all other behaviour is inherited from
 * RemoteControlFragment.
 */
package app.device.panel;

import com.zte.remotecontroller.R;

import app.remote.RemoteControlFragment;

public class AirCleanerFragment extends RemoteControlFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_air_cleaner;
    }
}
