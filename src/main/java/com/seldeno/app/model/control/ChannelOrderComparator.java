/*
 * Orders ChannelGroup items by the position of their name in a given list, with names not found
 * sharing one large index.
 */
package com.seldeno.app.model.control;

import java.util.Comparator;
import java.util.List;

import app.data.ChannelGroup;

/**
 * 按给定的id顺序排序，不在列表中的排在最后
 */
public final class ChannelOrderComparator implements Comparator {
    public final List order;

    public ChannelOrderComparator(final List order) {
        this.order = order;
    }

    @Override
    public int compare(Object o1, Object o2) {
        ChannelGroup channel1 = (ChannelGroup) o1;
        ChannelGroup channel2 = (ChannelGroup) o2;
        int index1 = order.indexOf(channel1.name);
        int index2 = order.indexOf(channel2.name);
        // Missing names map to 10000, e.g. with order [A, B], B (index 1) sorts before any
        // unknown, and two unknowns compare equal.
        index1 = index1 == -1 ? 10000 : index1;
        index2 = index2 == -1 ? 10000 : index2;
        return Integer.compare(index1, index2);
    }
}
