package com.seldeno.app.uikit;

import java.util.ArrayList;

/**
 * The key state behind a PanelItem.
 */
public interface ViewBinder {
    /** The fkeys this item currently sends. */
    ArrayList getFkeys();
}
