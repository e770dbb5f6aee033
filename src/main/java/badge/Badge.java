/*
 * Stores a label as text or as a resource id, writes it to a Bundle under a prefixed key, and
 * reads it back onto a TextView. put and bindText must be given the same key.
 */
package badge;

import android.os.Bundle;
import android.widget.TextView;

/**
 * A label given either as text or as a string resource, written to and read from a dialog's
 * arguments under one key.
 */
public class Badge {
    public Object label;
    public int value;
    public int type;

    public Badge() {
    }

    public Badge(CharSequence label) {
        this.label = label;
    }

    public Badge(int value, int type) {
        this.value = value;
        this.type = type;
    }

    public void put(String key, Bundle args) {
        // Text wins over a resource id; with neither set, nothing is written and bindText later
        // returns 0.
        if (label != null) {
            args.putString("s" + key, label.toString());
        } else if (value != 0) {
            args.putInt("i" + key, value);
        }
    }

    public void applyTo(TextView view) {
        if (label != null) {
            view.setText(label.toString());
        } else if (value != 0) {
            // setText with an int treats value as a string resource id.
            view.setText(value);
        }
    }

    /**
     * Sets the text stored under "s" + key, or the string resource under "i" + key, on view; returns 1 when there was one, else 0.
     */
    public static int bindText(Bundle args, String key, TextView view) {
        CharSequence text = args.getString("s" + key);
        if (text != null) {
            view.setText(text);
            return 1;
        }
        // A missing entry reads as 0, which counts as no label.
        int res = args.getInt("i" + key, 0);
        if (res != 0) {
            view.setText(res);
            return 1;
        }
        return 0;
    }
}
