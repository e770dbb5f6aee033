/*
 * Long-press handler that toasts MyApp.signatureHash and MyApp.appKey joined by a hyphen, then
 * returns false so the long press is not consumed.
 */
package com.seldeno.app.activity;

import android.view.View;

import com.seldeno.app.MyApp;

import util.ToastUtil;

public final class AboutLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        StringBuilder sb = new StringBuilder();
        sb.append(MyApp.signatureHash)
                .append('-')
                .append(MyApp.appKey);
        ToastUtil.show(0, sb.toString());
        return false;
    }
}
