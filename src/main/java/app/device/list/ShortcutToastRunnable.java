package app.device.list;

import com.seldeno.app.utils.ShortcutHelper;
import com.zte.remotecontroller.R;
import util.ToastUtil;

// Shows the success toast once the shortcut is found on the launcher.
public final class ShortcutToastRunnable implements Runnable {
    public final ShortcutHelper helper;

    public ShortcutToastRunnable(ShortcutHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        // Only state 1 shows the success toast. State 0 and any other value stay silent.
        int state = this.helper.findShortcutState();
        if (state != 0) {
            if (state == 1) {
                ToastUtil.show(R.string.tips_add_shortcut_success);
            }
        }
    }
}
