/*
 * Lets OptionMenuHelper.buildMenu fill any screen's menu through one call.
 */
package app.menu;

import android.view.Menu;

/**
 * Fills a screen's option menu and binds its items.
 */
public interface MenuPopulator {
    void populate(Menu menu);
}
