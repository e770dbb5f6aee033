/*
 * An observer that shows each posted string as a toast through ToastUtil.
 */
package com.seldeno.app.activity;

import androidx.lifecycle.Observer;

import util.ToastUtil;

public final class ShowErrorObserver implements Observer<String> {
    @Override
    public final void onChanged(String s) {
        ToastUtil.show(0, s);
    }
}
