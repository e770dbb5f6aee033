/*
 * Relays key events from each PanelViewBinder to the controller's callback, which is read at event
 * time so it may be set after binding.
 */
package com.seldeno.app.uikit;

import com.seldeno.app.uikit.RemoteKey2;
import com.seldeno.app.uikit.ViewBinder;

import com.seldeno.app.uikit.PanelCallback;

public final class PanelListener implements PanelCallback<RemoteKey2> {

    public final PanelController panel;

    public PanelListener(PanelController panelController) {
        panel = panelController;
    }

    @Override
    public final boolean onKeyEvent(ViewBinder viewBinder, String groupKey, RemoteKey2 key) {
        PanelCallback<RemoteKey2> callback = panel.callback;
        if (callback != null) {
            callback.onKeyEvent(viewBinder, groupKey, key);
        }
        // The callback's answer is dropped, so this always reports false.
        return false;
    }
}
