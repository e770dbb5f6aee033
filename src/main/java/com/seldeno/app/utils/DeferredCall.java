/*
 * Holds a code and a text so that ToastUtil.show(code, text) runs later, whenever this Runnable is
 * executed.
 */
package com.seldeno.app.utils;

import util.ToastUtil;

public final class DeferredCall implements Runnable {
    public final String text;
    public final int code;

    public DeferredCall(String s, int i) {
        text = s;
        code = i;
    }

    @Override
    public final void run() {
        ToastUtil.show(code, text);
    }
}
