/*
 * Gives menu populators access to a remote's panel fragment, and rebuilds a menu by handing it to
 * a populator.
 */
package app.menu;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import app.remote.RemoteControlFragment;

/**
 * Builds the option menu of a remote's panel (host).
 */
public final class OptionMenuHelper {
    public final RemoteControlFragment host;

    public OptionMenuHelper(RemoteControlFragment host) {
        this.host = host;
    }

    /** Replaces menu's items with those of populator; toolbar is the bar that shows them. */
    public static void buildMenu(Toolbar toolbar, Menu menu, MenuPopulator populator) {
        // Clearing first means populate always starts from an empty menu, so items from an earlier
        // build are not duplicated.
        menu.clear();
        populator.populate(menu);
    }
}
