/*
 * Consumes IR data loaded for one candidate remote and, when send is true, transmits the first
 * key's pulse through the device's IR emitter.
 */
package com.seldeno.app.activity.badkey;

import com.seldeno.app.data.IrData;
import com.seldeno.app.utils.IrUtil;

public final class TestKeyDataCallback implements TestReplaceBrokenKeyActivity.IrDataCallback {

    public final TestReplaceBrokenKeyActivity activity;
    /**
     * True only for the press-to-test tap. Navigation and the first load pass false, so they fetch
     * data without firing the emitter.
     */
    public final boolean send;

    public TestKeyDataCallback(TestReplaceBrokenKeyActivity activity, boolean send) {
        this.activity = activity;
        this.send = send;
    }

    // 处理获取到的 IrData 数据
    @Override
    public final void onIrDataReceived(IrData irData) {
        if (send) {
            TestReplaceBrokenKeyActivity activity = this.activity;

            // Empty or null key lists transmit nothing. The first key's pulse is sent at the
            // data's frequency.
            if (irData.keys != null && irData.keys.size() > 0) {
                irData.keys.size();
                IrData.IrKey keyvalue = irData.keys.get(0);
                IrUtil.instance.sendIr(irData.fre, activity, keyvalue.pulse);
            }
        }
    }
}
