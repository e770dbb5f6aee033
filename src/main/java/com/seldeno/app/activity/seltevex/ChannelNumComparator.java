/*
 * Orders lineup channels by ascending channel number through Integer.compare, which cannot
 * overflow the way subtracting two numbers can.
 */
package com.seldeno.app.activity.seltevex;

import com.seldeno.app.data.api.LineupData;

import java.util.Comparator;

public final class ChannelNumComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        LineupData.Chnnum tx = (LineupData.Chnnum) obj1;
        LineupData.Chnnum ty = (LineupData.Chnnum) obj2;

        return Integer.compare(tx.num, ty.num);
    }
}
