/*
 * Prepares and saves the lineup for the activity's device. It uses the LineupData it was given, or
 * builds one for deviceId when none was given. It then sets each HD or pay channel's hidden flag
 * from the two choices and saves the lineup. It returns the saved data, or null when no lineup
 * could be built.
 */
package app.stills;

import com.seldeno.app.activity.seltevex.LineupChangeActivity;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.control.LineupControl;

public final class LineupSaveTask implements app.util.callback.ValueProvider {
    public final LineupChangeActivity activity;
    public final boolean showHd;
    public final boolean showFee;
    public final LineupData lineupData;

    public LineupSaveTask(LineupChangeActivity activity, boolean hd, boolean fee, LineupData lineup) {
        this.activity = activity;
        showHd = hd;
        showFee = fee;
        lineupData = lineup;
    }

    @Override
    public final Object get() {
        LineupChangeActivity changeActivity = activity;
        LineupData data = lineupData;
        if (data == null) {
            data = LineupControl.buildLineup(changeActivity.deviceId);
        } else {
            int initialValue = LineupChangeActivity.INITIAL_VALUE;
            changeActivity.getClass();
        }

        if (data == null) {
            return null;
        }

        int len = data.list.size();
        for (int i = 0; i < len; i++) {
            LineupData.Chnnum chn = data.list.get(i);
            // The HD check runs before the fee check, so the fee choice wins for a channel that
            // has both flags: with showHd true and showFee false it ends with hidden 1. A channel
            // with neither flag keeps its current hidden value.
            if (chn.hd == 1) {
                if (showHd) {
                    chn.hidden = 0;
                } else {
                    chn.hidden = 1;
                }
            }
            if (chn.fee == 1) {
                if (showFee) {
                    chn.hidden = 0;
                } else {
                    chn.hidden = 1;
                }
            }
        }
        LineupControl.saveLineup(changeActivity.deviceId, data);

        return data;
    }
}
