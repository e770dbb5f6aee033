/*
 * Sends one IR code for a remote through IrSender when run. Any exception is printed and
 * swallowed, so a failed send doesn't stop the executor that runs it.
 */
package com.seldeno.app.utils;

import com.hzy.tvmao.ir.IrSender;

public final class IrSendTask implements Runnable {

    public final String irCode;
    public final int remoteId;

    public IrSendTask(String irCode, int remoteId) {
        this.irCode = irCode;
        this.remoteId = remoteId;
    }

    @Override
    public final void run() {
        IrSender sender = new IrSender(remoteId, irCode);
        try {
            sender.sendIr();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
