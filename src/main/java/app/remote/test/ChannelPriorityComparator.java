/*
 * Orders ProgramData2 items by weight, highest first.
 */
package app.remote.test;

import app.data.ChannelGroup;

import java.util.Comparator;

public final class ChannelPriorityComparator implements Comparator {
    // 按优先级降序
    @Override
    public final int compare(Object first, Object second) {
        ChannelGroup.ProgramData2 o1 = (ChannelGroup.ProgramData2) first;
        ChannelGroup.ProgramData2 o2d = (ChannelGroup.ProgramData2) second;


        // The arguments are swapped to sort descending: weights 5 and 3 give Integer.compare(3, 5)
        // = -1, so weight 5 sorts first.
        return Integer.compare(o2d.weight, o1.weight);
    }
}
