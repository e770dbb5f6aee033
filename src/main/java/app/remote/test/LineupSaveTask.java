/*
 * Background step after channel data arrives: it saves the data under the remote's deviceId, then
 * stores the chosen lineup's lid in the ChannelNumberEntity and updates that row.
 */
package app.remote.test;

import com.seldeno.app.data.LineupList;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.LineupControl;

public final class LineupSaveTask implements Runnable {
    public final LineupDataCallback parent;
    public final LineupData data;

    public LineupSaveTask(LineupDataCallback parent, LineupData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public final void run() {
        LineupControl.saveLineup(this.parent.parent.remote.deviceId, this.data);
        LineupList.Lineup li = this.parent.lineup;

        // 修改
        LineupListCallback lST = this.parent.parent;
        // This is the same entity that loadLineups read, so a later call takes the stored-lineup
        // path if lid is above zero.
        lST.lineupInfo.lineupId = li.lid;
        KKDataBase db = KKDataBase.getInstance();
        db.getGroupDao().update(lST.lineupInfo);
    }
}
