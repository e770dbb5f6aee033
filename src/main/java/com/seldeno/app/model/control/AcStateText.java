/*
 * Turns a KKACManagerV2's current state into one localized line of text, in the form mode,
 * temperature with ℃, wind speed, up-down direction and an optional timer part. Words come from
 * string resources and string arrays. Spaces inside speed and direction labels are kept only when
 * the locale's language is English. The instance itself only holds the lifecycle owner that
 * AcModeLoader casts to a Fragment for resources.
 */
package com.seldeno.app.model.control;

import android.content.res.Resources;

import androidx.lifecycle.LifecycleOwner;

import com.hzy.tvmao.KKACManagerV2;
import com.zte.remotecontroller.R;

import java.util.Locale;

public final class AcStateText {

    /** The fragment whose lifecycle the mode loading follows. */
    public final LifecycleOwner owner;

    /**
     * Small wrapper that concatenates any objects through StringBuilder.append, so numbers and
     * strings mix in one call.
     */
    public static final class TextAppender {
        public final StringBuilder builder = new StringBuilder();

        public final void append(Object... elements) {
            for (Object o : elements) {
                builder.append(o);
            }
        }

        @Override
        public final String toString() {
            return builder.toString();
        }
    }

    /**
     * Reads only getters of the manager and does not change its state, which lets AcModeLoader
     * call it between setters.
     */
    public static String describeState(KKACManagerV2 acManager, Resources r) {
        final Locale locale = r.getConfiguration().locale;
        // Only the language part is compared, so English in any region counts as English.
        final boolean isEnglish = Locale.ENGLISH.getLanguage().equals(locale.getLanguage());
        TextAppender stateText = new TextAppender();
        // An unlisted mode code appends nothing, and the line then starts with the separating
        // space.
        switch (acManager.getCurModelType()) {
            case 2:
                stateText.append(r.getString(R.string.ac_state_auto));
                break;
            case 0:
                stateText.append(r.getString(R.string.ac_state_model_cool));
                break;
            case 4:
                stateText.append(r.getString(R.string.ac_state_model_dry));
                break;
            case 3:
                stateText.append(r.getString(R.string.ac_state_model_fan));
                break;
            case 1:
                stateText.append(r.getString(R.string.ac_state_model_heat));
                break;
        }
        stateText.builder.append(" ");
        stateText.append(acManager.getCurTemp(), "℃");
        int curWindSpeed = acManager.getCurWindSpeed();
        int curUDDirect = acManager.getCurUDDirect();
        String[] windSpeeds = r.getStringArray(R.array.ac_wind_speed_list);
        String[] windDirects = r.getStringArray(R.array.ac_wind_direct_list);
        // A negative speed skips the part; otherwise the modulo keeps the index inside the array,
        // e.g. with four labels speed 5 picks entry 1.
        if (curWindSpeed >= 0) {
            String windSpeedStr = windSpeeds[curWindSpeed % windSpeeds.length];
            stateText.builder.append(" ");
            // Non-English labels are joined without spaces, e.g. "low wind" becomes "lowwind".
            if (!isEnglish) {
                windSpeedStr = windSpeedStr.replace(" ", "");
            }
            stateText.append(windSpeedStr);
        }
        if(curUDDirect >= 0) {
            String udDirectStr = windDirects[curUDDirect % windDirects.length];
            stateText.builder.append(" ");
            if (!isEnglish) {
                udDirectStr = udDirectStr.replace(" ", "");
            }
            stateText.append(udDirectStr);
        }
        if (acManager.isTimingBeenSet()) {
            int timgStrRes;
            // Power state 0 picks the timer-off resource and any other value picks the timer-on
            // resource.
            if (acManager.getPowerState() == 0) {
                timgStrRes = R.string.set_timeing_off;
            } else {
                timgStrRes = R.string.set_timeing_on;
            }
            stateText.builder.append(" ");
            stateText.append(r.getString(timgStrRes));
            // The display time follows the timer label directly, with no space between them.
            stateText.builder.append(acManager.getDisplayTime());
        }
        return stateText.toString();
    }

    public AcStateText(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
    }

    public final LifecycleOwner getOwner() {
        return owner;
    }

}
