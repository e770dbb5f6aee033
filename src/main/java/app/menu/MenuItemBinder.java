/*
 * Holds a menu and sets click listeners on its items by id.
 */
package app.menu;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Binds click listeners to the items of an inflated option menu.
 */
public final class MenuItemBinder {
    public Menu menu;
    public boolean inflated;

    public void setItemListener(int itemId, MenuItem.OnMenuItemClickListener listener) {
        // A null menu or an id that is not in the menu is ignored, so a call made before a menu is
        // set does nothing.
        MenuItem item = menu == null ? null : menu.findItem(itemId);
        if (item != null) {
            item.setOnMenuItemClickListener(listener);
        }
    }
}
