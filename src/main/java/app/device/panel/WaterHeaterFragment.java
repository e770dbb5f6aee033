/*
 * Water-heater remote panel that only supplies its layout id.
 */
package app.device.panel;

import com.zte.remotecontroller.R;

import app.remote.RemoteControlFragment;

public class WaterHeaterFragment extends RemoteControlFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_water_heater;
    }
}
