/*
 * Lets the panel drive different key views the same way. The panel checks an item against the
 * current SaveMode and whether it is active, then pushes labels and enabled state and asks for a
 * redraw through postInvalidate.
 */
package com.seldeno.app.uikit;

import app.remote.keymap.IconLabelBinder;
import app.remote.keymap.SaveMode;

/**
 * A panel view that shows one or more remote keys through its ViewBinder.
 */
public interface PanelItem {
    boolean canHandle(SaveMode state);

    boolean isActive();

    /** The key this item looks up in the remote's key groups, or null when it binds its own. */
    String getGroupKey();

    void setTextIcon(IconLabelBinder labelBinder);

    /** A null key enables or disables the whole item; a key the remote has enables it. */
    void setItemEnabled(String key, boolean isSaved);

    ViewBinder getViewBinder();

    void postInvalidate();
}
