/*
 * Handles the channel-number data for the lineup that LineupListCallback picked. The data is
 * cached in AppState and pushed to the view model's lineupsLive. A background LineupSaveTask then
 * saves it and records the lineup id, and failures post the message to errorLive.
 */
package app.remote.test;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.LineupList;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.utils.task.KKTask;
import state.AppState;

public final class LineupDataCallback implements IRequestResult {
    public final LineupList.Lineup lineup;
    public final LineupListCallback parent;

    public LineupDataCallback(LineupListCallback parent, LineupList.Lineup lineup) {
        this.parent = parent;
        this.lineup = lineup;
    }

    @Override
    public final void onSuccess(String hz_api, Object data) {
        LineupData lineupData = (LineupData) data;

        AppState.instance.cacheLineup(lineupData);
        parent.owner.lineupsLive.setValue(lineupData.list);//频道号

        KKTask.executeInBackground(new LineupSaveTask(this, lineupData));
    }

    @Override
    public final void onFail(Integer hz_api, String msg) {
        parent.owner.errorLive.postValue(msg);//错误
    }
}
