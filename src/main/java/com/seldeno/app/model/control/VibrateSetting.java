/*
 * Reads the stored vibration level as an index into VibrateLevel, defaulting to 1 (center) when
 * unset.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.utils.Prefs;
import com.zte.remotecontroller.R;

public final class VibrateSetting {
    public static VibrateLevel getVibrateLevel() {
        // The value is used as an ordinal, so reordering the constants changes what saved settings
        // mean; values outside 0 to 3 throw ArrayIndexOutOfBoundsException.
        int intValue = Integer.valueOf(Prefs.INSTANCE.prefs.getInt("SettingControl-setVibrate", 1));
        return VibrateLevel.values()[intValue];
    }

    public enum VibrateLevel {
        tiny(R.string.vibrate_level_weak, 0.5f),
        center(R.string.vibrate_level_center, 1.0f),
        strong(R.string.vibrate_level_strong, 2.0f),
        None(R.string.vibrate_level_none, 0.00f);

        public final int resId;
        public final float strength;

        VibrateLevel(int nameResId, float strength) {
            this.resId = nameResId;
            this.strength = strength;
        }

    }
}
