package com.seldeno.app.uikit;

import h6.RemoteKey2;
import h6.ViewBinder;

import i6.PanelCallback;

/**
 * Relays item changes to the controller's callback as it is at call time, so a callback set later
 * still receives events.
 */
public final class PanelListener implements PanelCallback<RemoteKey2> {

    public final PanelController panel;

    public PanelListener(PanelController panelController) {
        panel = panelController;
    }

    @Override
    public final boolean onItemChanged(ViewBinder viewBinder, String groupKey, RemoteKey2 key) {
        PanelCallback<RemoteKey2> callback = panel.callback;
        if (callback != null) {
            callback.onItemChanged(viewBinder, groupKey, key);
        }
        // Always reports false, whatever the forwarded callback returns.
        return false;
    }
}
