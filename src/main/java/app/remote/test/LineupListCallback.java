/*
 * Receives the lineup list for an area and service provider, takes its first entry, and starts two
 * requests for it. Channel-number data goes to LineupDataCallback and program-guide data goes to
 * ProgramGuideResultCallback. The remote and its ChannelNumberEntity are kept so that
 * LineupSaveTask can later save against the remote's deviceId and store the chosen lineup id.
 */
package app.remote.test;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.LineupList;
import com.seldeno.app.model.entity.ChannelNumberEntity;
import com.seldeno.app.model.entity.RemoteEntity;

public final class LineupListCallback implements IRequestResult {
    public final ChannelProgramViewModel owner;
    public final String tvId;
    public final ChannelNumberEntity lineupInfo;
    public final RemoteEntity remote;

    public LineupListCallback(ChannelProgramViewModel owner, RemoteEntity remote, ChannelNumberEntity lineupInfo, String tvId) {
        this.owner = owner;
        this.remote = remote;
        this.lineupInfo = lineupInfo;

        this.tvId = tvId;
    }

    @Override
    public final void onSuccess(String hz_api, Object data) {
        LineupList dataInfo = (LineupList) data;
        // Only the first lineup is used; an empty list would throw here.
        LineupList.Lineup li = (LineupList.Lineup) dataInfo.lineupList
                .get(0);

        KookongSDK.getLineupData(li.lid, this.remote.deviceType, new LineupDataCallback(this, li));//频道号数据


        KookongSDK.getSelteVexData(li.lid, tvId, new ProgramGuideResultCallback(owner));//电视墙数据

    }

    /**
     * Failures post their message to errorLive.
     */
    @Override
    public final void onFail(Integer hz_api, String msg) {
        owner.errorLive.postValue(msg);//错误

    }
}
