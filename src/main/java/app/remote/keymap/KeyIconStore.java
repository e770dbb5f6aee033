/*
 * Builds a fixed fkey-to-icon lookup at construction; callers read entries straight from the
 * public map.
 */
package app.remote.keymap;

import com.zte.remotecontroller.R;

import java.util.HashMap;

/**
 * The icons panel items show for keys of a device type, by fkey. A key without an entry shows its
 * name from the remote's data instead.
 */
public final class KeyIconStore {
    public final HashMap<String, IconLabelBinder.Mapping> icons = new HashMap<>();

    public KeyIconStore(int deviceType) {
        // The three power fkeys share one Mapping instance, so all of them draw the same power
        // icon.
        IconLabelBinder.Mapping power = new IconLabelBinder.Mapping(R.drawable.panel_icon_power);
        icons.put("power", power);
        icons.put("power on", power);
        icons.put("power off", power);
    }
}
