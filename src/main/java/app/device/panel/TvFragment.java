/*
 * TV remote panel that supplies its layout id and looks up the input, power, mute, menu, home,
 * back, D-pad, keypad, extra-pad switch and volume controls once the root view exists. The
 * references are kept only in locals, so this method stores no state and sets no listeners.
 */
package app.device.panel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.seldeno.app.view.panel.KKRoundButton;
import com.seldeno.app.view.panel.KKV2Button;
import com.zte.remotecontroller.R;

import app.remote.RemoteControlFragment;
import app.remote.ui.DpadView;

public class TvFragment extends RemoteControlFragment {

    @Override
    public final int getLayoutId() {
        // The view ids looked up in onRootViewCreated must exist in this layout.
        return R.layout.fragment_device_tv;
    }

    @Override
    public final void onRootViewCreated(View view) {
        // tv
        KKRoundButton inputButton = view.findViewById(R.id.btn_input);
        KKRoundButton powerButton = view.findViewById(R.id.btn_power);
        KKRoundButton muteButton = view.findViewById(R.id.btn_mute);
        KKRoundButton menuButton = view.findViewById(R.id.btn_menu);
        KKRoundButton homeButton = view.findViewById(R.id.btn_homepage);
        KKRoundButton backButton = view.findViewById(R.id.btn_back);
        DpadView navView = view.findViewById(R.id.nav_view);
        // keypad: number and func
        TextView keypadView= view.findViewById(R.id.tv_numpad);
        ImageButton keypadSwitch= view.findViewById(R.id.tv_extpad);

        KKV2Button volumeButton = view.findViewById(R.id.btn_vol);
    }
}
