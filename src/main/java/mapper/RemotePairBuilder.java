/*
 * Copies a lineup channel's fields one by one into a new ProgramData2.
 */
package mapper;

import com.seldeno.app.data.api.LineupData;

import app.data.ChannelGroup;

/**
 * Makes the channel tab's entry for a lineup channel.
 */
public final class RemotePairBuilder {
    /**
     * hd becomes ishd and ctrid becomes ctry. Together with cid, these make the ChannelKey that
     * AppState.cacheLineup indexes the result by. No field is checked or converted.
     */
    public static ChannelGroup.ProgramData2 fromChnnum(LineupData.Chnnum chnnum) {
        ChannelGroup.ProgramData2 item = new ChannelGroup.ProgramData2();
        item.cid = chnnum.cid;
        item.ishd = chnnum.hd;
        item.ctry = chnnum.ctrid;
        item.fee = chnnum.fee;
        item.channelType = chnnum.type;
        item.channelName = chnnum.name;
        item.channelNum = chnnum.num;
        item.logoUrl = chnnum.logo;
        item.hidden = chnnum.hidden;
        return item;
    }
}
