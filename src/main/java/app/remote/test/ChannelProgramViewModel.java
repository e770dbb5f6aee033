/*
 * Holds the LiveData for a channel screen and starts two asynchronous flows. matchChannels
 * registers each channel with a playing-program query and indexes the same objects by ChannelKey,
 * so PlayingProgramCallback can fill in program names in place and then signal through timeLive.
 * loadLineups chooses between the remote's stored lineup and a fresh lineup list from the service.
 * The callback classes it starts push channel numbers to lineupsLive and failure messages to
 * errorLive.
 */
package app.remote.test;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.control.KKSpecControl;
import com.hzy.tvmao.control.param.SearchPlayingParam;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.control.LineupControl;
import com.seldeno.app.model.entity.ChannelNumberEntity;
import com.seldeno.app.model.entity.RemoteEntity;

import java.util.HashMap;
import java.util.List;

import app.data.ChannelGroup;
import app.data.ChannelKey;
import app.data.ChannelState;

/**
 * 频道号与正在播放节目
 */
public final class ChannelProgramViewModel extends ViewModel {

    public final MutableLiveData<ChannelState> channelLive = new MutableLiveData<>(); //频道
    public final MutableLiveData<List<LineupData.Chnnum>> lineupsLive = new MutableLiveData<>();  //频道号列表

    public final MutableLiveData<String> errorLive = new MutableLiveData<>(); //错误
    public final MutableLiveData<Long> timeLive = new MutableLiveData<>(); //时间


    /**
     * 匹配正在播放
     */
    public final void matchChannels(List<ChannelGroup.ProgramData2> programData) {
        SearchPlayingParam param = new SearchPlayingParam();
        // Keyed by cid, ishd and ctry, the same key PlayingProgramCallback builds from each reply;
        // if two channels share a key, only the last one is kept.
        final HashMap map = new HashMap();

        for (int j = 0; j < programData.size(); j++) {
            ChannelGroup.ProgramData2 o = programData.get(j);
            param.addChannel(o.cid, o.ishd, o.ctry);
            int cid = o.cid;
            String ctry = o.ctry;
            short ishd = o.ishd;
            map.put(new ChannelKey(cid, ishd, ctry), o);
        }
        //获取正在播放节目
        KKSpecControl.getChannelPlayingProgram(param, "0", new PlayingProgramCallback(this, map));
    }

    /**
     * 加载频道号
     */
    public final void loadLineups(LifecycleOwner lc, String tvId, RemoteEntity remote) {
        // With no remote, or no channel-number record, there is nothing to load and no LiveData
        // changes.
        if (remote == null) return;
        final ChannelNumberEntity numberEntity = remote.channelNumber;
        if (numberEntity == null) return;
        // A lineupId of zero or below means no lineup has been chosen yet, so the lineup list for
        // the area and provider is fetched instead, and LineupListCallback takes its first entry.
        if (numberEntity.lineupId <= 0) {
            KookongSDK.getLineUpsList(numberEntity.areaId, numberEntity.spid, new LineupListCallback(this, remote, numberEntity, tvId));
            return;
        }


        //加载频道号
        LineupControl.loadLineup(lc, remote.deviceId, new LineupLoadCallback(lc, numberEntity, remote, this, tvId));
    }


}
