/*
 * A HashMap from ChannelKey to programme, filled by AppState.cacheLineup. Both lookups go through
 * the same key, so ChannelKey's equals and hashCode decide what matches.
 */
package state;

import java.util.HashMap;

import app.data.ChannelGroup;
import app.data.ChannelKey;

/**
 * The programmes of the last wall loaded, by channel.
 */
public class ChannelIndex {
    public final HashMap<ChannelKey, ChannelGroup.ProgramData2> programMap = new HashMap<>();

    public ChannelGroup.ProgramData2 find(int cid, int ishd, String ctry) {
        // ishd is cast to short to match the key's field type; small values such as 0 and 1 stay
        // the same.
        return programMap.get(new ChannelKey(cid, (short) ishd, ctry));
    }

    public ChannelGroup.ProgramData2 findProgram(int cid, int ishd, String ctry) {
        return find(cid, ishd, ctry);
    }
}
