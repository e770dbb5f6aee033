/*
 * Sort order for channel search entries by channel number.
 */
package app.channels;

import app.data.ChannelGroup;
import app.device.list.IndexedValue;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        IndexedValue left = (IndexedValue) first;
        IndexedValue right = (IndexedValue) second;
        ChannelGroup.ProgramData2 leftProgram = (ChannelGroup.ProgramData2) left.value;
        ChannelGroup.ProgramData2 rightProgram = (ChannelGroup.ProgramData2) right.value;
        int i = leftProgram.channelNum;
        // Both positive or both zero: ordered by count, keeping position order. Otherwise the
        // higher number comes first; left 0, right 5 returns 1, putting the numbered channel
        // ahead.
        return (!(i > 0 && rightProgram.channelNum > 0) && (i != 0 || rightProgram.channelNum != 0)) ? Integer.compare(rightProgram.channelNum, i) : Integer.compare(left.count, right.count);
    }
}
