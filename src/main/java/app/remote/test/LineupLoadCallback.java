/*
 * Handles the lineup that was read back for a remote's deviceId. If it has channels, they are
 * cached, posted to lineupsLive, and program-guide data is requested for the stored lineupId. If
 * it is null or empty, the lineup list for the area and provider is fetched, so that
 * LineupListCallback can pick a lineup and fetch its data again.
 */
package app.remote.test;

import androidx.lifecycle.LifecycleOwner;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.entity.ChannelNumberEntity;
import com.seldeno.app.model.entity.RemoteEntity;
import app.util.callback.PostUiCallback;
import state.AppState;

public final class LineupLoadCallback implements PostUiCallback {
    public final ChannelProgramViewModel viewModel;
    public final ChannelNumberEntity channelNumber;
    public final LifecycleOwner owner;
    public final String tvId;
    public final RemoteEntity remote;

    public LineupLoadCallback(LifecycleOwner owner, ChannelNumberEntity channelNumber, RemoteEntity remote, ChannelProgramViewModel viewModel, String tvId) {
        this.viewModel = viewModel;
        this.channelNumber = channelNumber;
        this.owner = owner;
        this.tvId = tvId;
        this.remote = remote;
    }

    @Override
    public final void onPostUI(Object data) {
        LineupData lineupData = (LineupData) data;
        final ChannelNumberEntity maybeNew = this.channelNumber;
        // tvId goes, under the local name deviceType, as the second argument of both SDK calls
        // below.
        String deviceType = this.tvId;

        // A null result and an empty list both take the fallback path.
        if (lineupData != null && lineupData.list.size() != 0) {
            AppState.instance.cacheLineup(lineupData);
            this.viewModel.lineupsLive.postValue(lineupData.list);//频道号
            KookongSDK.getSelteVexData(maybeNew.lineupId, deviceType, new ProgramGuideResultCallback(this.viewModel));
        } else {
            final RemoteEntity remote = this.remote;
            final ChannelProgramViewModel viewModel = this.viewModel;
            KookongSDK.getLineUpsList(maybeNew.areaId, maybeNew.spid, new LineupListCallback(viewModel, remote, maybeNew, deviceType));
        }

    }


}
