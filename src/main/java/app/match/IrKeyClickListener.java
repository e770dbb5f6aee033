/*
 * Sends one IR signal when a remote button is clicked, reading frequency, device type and
 * acManager from the adapter at click time. For device type 5 it first updates the manager's state
 * for the key, then sends the pattern the manager builds. For any other type it sends the key's
 * stored pulse.
 */
package app.match;

import android.view.View;

import com.seldeno.app.data.IrData;
import com.seldeno.app.utils.IrUtil;

public final class IrKeyClickListener implements View.OnClickListener {
    public final IrButtonAdapter adapter;
    public final IrData.IrKey key;

    public IrKeyClickListener(IrButtonAdapter adapter, IrData.IrKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        IrButtonAdapter adapter = this.adapter;
        int deviceType = adapter.deviceType;
        IrData.IrKey key = this.key;
        // Under type 5, a key outside the four handled names changes no state but still sends the
        // manager's current pattern.
        if (deviceType == 5) {
            if ("temperature_up".equals(key.fkey)) {
                adapter.acManager.increaseTmp();
            } else if ("temperature_down".equals(key.fkey)) {
                adapter.acManager.decreaseTmp();
            } else if ("power".equals(key.fkey)) {
                adapter.acManager.changePowerState();
            } else if ("mode".equals(key.fkey)) {
                adapter.acManager.changeACModel();
            }
            IrUtil instance = IrUtil.instance;
            int frequency = adapter.irData.fre;
            // The pattern is read after the state change so the signal carries it; the return
            // below stops the key's stored pulse from also being sent.
            String pulse = adapter.acManager.getACIRPattern();
            instance.sendIr(frequency, view.getContext(), pulse);
            return;
        }
        IrUtil instance2 = IrUtil.instance;
        int frequency2 = adapter.irData.fre;
        String pulse2 = key.pulse;
        instance2.sendIr(frequency2, view.getContext(), pulse2);
    }
}
