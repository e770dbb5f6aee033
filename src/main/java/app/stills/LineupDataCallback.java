/*
 * Sets the two checkboxes on the lineup change screen from loaded lineup data. The HD box is
 * checked when at least one visible channel (hidden 0) has hd 1, and the pay box when at least one
 * visible channel has fee 1. A null result leaves both boxes as they were.
 */
package app.stills;

import com.seldeno.app.activity.seltevex.LineupChangeActivity;
import com.seldeno.app.data.api.LineupData;

public final class LineupDataCallback implements app.util.callback.PostUiCallback {

    public final LineupChangeActivity activity;

    public LineupDataCallback(LineupChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPostUI(Object result) {
        LineupData data = (LineupData) result;
        if (data != null) {
            boolean hd = false;
            boolean pay = false;
            // Example: channels {hd 1, hidden 1} and {fee 1, hidden 0} give hd false and pay true,
            // so only the pay box ends up checked.
            for (int i = 0; i < data.list.size(); i++) {
                LineupData.Chnnum chn = data.list.get(i);
                if (chn.hd == 1 && chn.hidden == 0) {
                    hd = true;
                }
                if (chn.fee == 1 && chn.hidden == 0) {
                    pay = true;
                }
            }
            if (hd) {
                activity.hdCheckBox.setChecked(true);
            } else {
                activity.hdCheckBox.setChecked(false);
            }
            if (pay) {
                activity.payCheckBox.setChecked(true);
            } else {
                activity.payCheckBox.setChecked(false);
            }
        }
    }
}
