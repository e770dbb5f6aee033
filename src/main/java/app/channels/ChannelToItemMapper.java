/*
 * Turns a server channel record into an IndexedValue tagged 1 that carries a channel record and
 * the list position i; the local channel index is searched for the HD entry first, then the SD
 * one, and only when both miss is a new record filled from the server fields.
 */
package app.channels;

import app.callback.Converter;
import app.data.ChannelGroup;
import app.device.list.IndexedValue;
import state.AppState;
import state.ChannelIndex;

import com.seldeno.app.data.ChannelData;

public final class ChannelToItemMapper implements Converter<ChannelData.Channel, IndexedValue<ChannelGroup.ProgramData2>> {
    @Override
    public final IndexedValue<ChannelGroup.ProgramData2> convert(int i, ChannelData.Channel channel) {
        ChannelGroup.ProgramData2 program;
        ChannelData.Channel source = channel;
        ChannelIndex channelIndex = AppState.channelIndex;
        int id = source.id;
        String ctyId = source.ctyId;
        ChannelGroup.ProgramData2 findChannel = channelIndex.findProgram(id, 1, ctyId);
        if (findChannel == null) {
            findChannel = channelIndex.findProgram(id, 0, ctyId);
            if (findChannel == null) {
                // The new record gets only cid, fee, type, country, logo and name; the HD flag and
                // channel number are not set here.
                ChannelGroup.ProgramData2 created = new ChannelGroup.ProgramData2();
                created.cid = source.id;
                created.fee = source.fee;
                created.channelType = source.type;
                created.ctry = source.ctyId;
                created.logoUrl = source.logo;
                created.channelName = source.name;
                program = created;
                return new IndexedValue<ChannelGroup.ProgramData2>(1, program, i);
            }
        }
        program = findChannel;
        return new IndexedValue<ChannelGroup.ProgramData2>(1, program, i);
    }
}
