package app.match;

import android.view.View;

// Leaves the long-click event unconsumed.
public final class NoopLongClickListener implements View.OnLongClickListener {

    /**
     * Returning false means a normal click still fires when the press is released.
     */
    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
