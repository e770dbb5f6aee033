/*
 * Holds either a drawable resource id or a Badge for one key and applies whichever is present to a
 * pair of views. KeyIconStore fills its map with the Mapping subclass.
 */
package app.remote.keymap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import badge.Badge;

/**
 * What a panel item shows for a key: an icon (iconRes) or, without one, a text label (hint).
 */
public class IconLabelBinder {
    public final int iconRes;
    public final Badge hint;

    public IconLabelBinder(int iconRes) {
        this.iconRes = iconRes;
        this.hint = null;
    }

    public IconLabelBinder(Badge hint) {
        this.iconRes = 0;
        this.hint = hint;
    }

    /**
     * Shows the icon in iconView and hides the text, or shows the label in textView and clears the
     * icon. style is the caller's kind of button (1 round, 2 rectangular).
     */
    public void bind(ImageView iconView, TextView textView, int style) {
        // A resource id of 0 means no icon, so the label branch runs.
        if (iconRes > 0) {
            iconView.setImageResource(iconRes);
            // INVISIBLE rather than GONE keeps the text's space, so the item's layout does not
            // shift between icon and label.
            textView.setVisibility(View.INVISIBLE);
        } else {
            // Clearing the icon matters where the same views showed an icon before; with a null
            // hint the text keeps whatever it already had.
            iconView.setImageDrawable(null);
            textView.setVisibility(View.VISIBLE);
            if (hint != null) {
                hint.applyTo(textView);
            }
        }
    }

    /** An entry of the icon store. */
    public static class Mapping extends IconLabelBinder {
        public Mapping(int iconRes) {
            super(iconRes);
        }

        public Mapping(Badge hint) {
            super(hint);
        }
    }
}
