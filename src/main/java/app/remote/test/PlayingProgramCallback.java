/*
 * Applies a playing-program reply to the channel objects that matchChannels registered. Each
 * returned pair is looked up by cid, ishd and ctry in the shared map, and a match has its program
 * name and episode set in place. The current time is then posted to timeLive as the change signal,
 * and failures post the message to errorLive.
 */
package app.remote.test;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.PlayingProgramData;
import app.data.ChannelGroup;
import app.data.ChannelKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道正在播放节目
 */
public final class PlayingProgramCallback implements IRequestResult {
    public final Map channelMap;

    public PlayingProgramCallback(ChannelProgramViewModel owner, HashMap channelMap) {
        this.channelMap = channelMap;
        this.owner = owner;
    }

    public final ChannelProgramViewModel owner;

    @Override
    public final void onSuccess(String hzy_rid, Object data) {
        PlayingProgramData resData = (PlayingProgramData) data;
        List<PlayingProgramData.PairPlayingProgram> list = resData.pgs;

        for (int k = 0; k < list.size(); k++) {
            PlayingProgramData.PairPlayingProgram pair = list.get(k);
            int cid = pair.cid;
            String ctry = pair.ctry;
            short ishd = pair.ishd;
            ChannelKey key = new ChannelKey(cid, ishd, ctry);
            //找到频道
            ChannelGroup.ProgramData2 old = (ChannelGroup.ProgramData2) channelMap.get(key);
            // Pairs for channels that are not in the map are skipped without error.
            if (old != null) {
                old.programName = pair.sn;  //正在播放节目：名称
                old.episode = pair.epi;//正在播放节目：集数
            }
        }
        //传递"时间更新"
        owner.timeLive.postValue(System.currentTimeMillis());//"时间更新"
    }

    @Override
    public final void onFail(Integer hzy_rid, String msg) {
        owner.errorLive.postValue(msg);//"错误"
    }


}
