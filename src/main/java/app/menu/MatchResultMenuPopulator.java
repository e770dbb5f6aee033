/*
 * Inflates menu_match_result into the given menu with the held inflater; it binds no item
 * listeners itself.
 */
package app.menu;

import android.view.Menu;
import android.view.MenuInflater;

import com.zte.remotecontroller.R;

/**
 * The match result screen's option menu: help and contact.
 */
public final class MatchResultMenuPopulator implements MenuPopulator {
    public final MenuInflater inflater;

    public MatchResultMenuPopulator(MenuInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public void populate(Menu menu) {
        inflater.inflate(R.menu.menu_match_result, menu);
    }
}
