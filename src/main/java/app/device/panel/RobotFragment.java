/*
 * Supplies fragment_device_robot as the layout and, once the root view exists, looks up its
 * nav_view as a KKNavView2.
 */
package app.device.panel;

import android.view.View;

import com.seldeno.app.view.panel.KKNavView2;
import com.zte.remotecontroller.R;

import app.remote.RemoteControlFragment;

/**
 * @ClassName:Sweeping Robot
 * @Description: (UI interface)
 */
public class RobotFragment extends RemoteControlFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_robot;
    }

    @Override
    public final void onRootViewCreated(View root) {
        KKNavView2 kkNavView = root.findViewById(R.id.nav_view);
    }
}
