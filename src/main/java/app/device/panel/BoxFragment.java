/*
 * Remote screen built on fragment_device_box. It replaces the inherited onContentReady with an
 * empty body. Once the root view exists, it looks up the home, power, back, navigation, menu,
 * number pad, mute, extra pad and volume views into typed locals.
 */
package app.device.panel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.seldeno.app.view.panel.KKNavView2;
import com.seldeno.app.view.panel.KKRoundButton;
import com.seldeno.app.view.panel.KKV2Button;
import com.zte.remotecontroller.R;

import app.remote.RemoteControlFragment;

public class BoxFragment extends RemoteControlFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_box;
    }

    @Override
    public final void onContentReady(FragmentActivity activity) {
    }

    @Override
    public final void onRootViewCreated(View root) {
        KKRoundButton homeKey = root.findViewById(R.id.btn_homepage);
        KKRoundButton powerKey = root.findViewById(R.id.btn_power);
        KKRoundButton backKey = root.findViewById(R.id.btn_back);
        KKNavView2 navView = root.findViewById(R.id.nav_view);
        KKRoundButton menuKey = root.findViewById(R.id.btn_menu);
        TextView numKey = root.findViewById(R.id.tv_numpad);
        KKRoundButton muteKey = root.findViewById(R.id.btn_mute);
        ImageButton moreKey = root.findViewById(R.id.tv_extpad);
        KKV2Button volKey = root.findViewById(R.id.btn_vol);
    }
}
