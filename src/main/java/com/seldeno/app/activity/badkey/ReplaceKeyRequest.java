/*
 * Bundles the loaded IR data with the chosen key so that KeyReplaceTask receives both as a single
 * replacement target.
 */
package com.seldeno.app.activity.badkey;

import com.seldeno.app.data.IrData;
import com.seldeno.app.model.control.RemoteControl;

public final class ReplaceKeyRequest implements RemoteControl.ReplaceTarget {
    public final IrData data;
    public final IrData.IrKey key;

    public ReplaceKeyRequest(IrData data, IrData.IrKey key) {
        this.data = data;
        this.key = key;
    }
}
