/*
 * Vibrates once for an IR key press on its own thread, using the level its IrUtil read at
 * construction.
 */
package com.seldeno.app.utils;

import android.content.Context;
import android.os.Vibrator;

import com.seldeno.app.MyApp;
import com.seldeno.app.model.control.VibrateSetting;

public final class VibrateThread extends Thread {

    public final IrUtil owner;

    public VibrateThread(IrUtil irUtil) {
        this.owner = irUtil;
    }

    @Override
    public final void run() {
        // A null or None level gives no vibration; otherwise the duration is 100 times strength in
        // milliseconds, so a strength of 2 gives 200 ms.
        if (this.owner.irSetting != null && this.owner.irSetting != VibrateSetting.VibrateLevel.None) {
            ((Vibrator) MyApp.instance.getSystemService(Context.VIBRATOR_SERVICE))
                    .vibrate((long) (100 * this.owner.irSetting.strength));
        }
    }

}
