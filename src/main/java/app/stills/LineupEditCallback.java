/*
 * Stores non-null lineup data on the edit activity and replaces the adapter's items with its
 * channel list. A null result leaves both the stored data and the list untouched.
 */
package app.stills;

import com.seldeno.app.activity.seltevex.LineupEditActivity;
import com.seldeno.app.data.api.LineupData;

public final class LineupEditCallback implements app.util.callback.PostUiCallback {
    public final LineupEditActivity activity;

    public LineupEditCallback(LineupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPostUI(Object result) {
        LineupData data = (LineupData) result;
        if (data != null) {
            LineupEditActivity activity = this.activity;
            activity.lineupData = data;
            activity.adapter.replaceAll(data.list);
        }
    }
}
