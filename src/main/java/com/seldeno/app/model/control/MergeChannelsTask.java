/*
 * Produces a channel list that follows the saved favourite channels in their stored order. Each
 * favourite is paired with the first channel in the given list that has the same cid, hd flag and
 * ctrid. When no pair is found, a channel is rebuilt from the favourite's own fields. Given
 * channels with no matching favourite are left out, so the result has exactly one entry per
 * favourite.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.DeviceInfo;

import app.util.callback.ValueProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MergeChannelsTask implements ValueProvider {
    public final List channels;

    public MergeChannelsTask(final List channels) {
        this.channels = channels;
    }

    @Override
    public Object get() {
        ArrayList<LineupData.Chnnum> list = new ArrayList<>();
        List deviceInfoList = KKDataBase.getInstance().getFavChannelDao().getAll();
        for (int i = 0; i < deviceInfoList.size(); i++) {
            DeviceInfo tmp = (DeviceInfo) deviceInfoList.get(i);
            // DeviceInfo fields hold channel data here: version is the cid, title the ctrid and
            // size the hd flag.
            int cid1 = tmp.version;
            String ctrid1 = tmp.title;
            int hd1 = tmp.size;
            LineupData.Chnnum match = null;
            for (int j = 0; j < channels.size(); j++) {
                LineupData.Chnnum chnNum2 = (LineupData.Chnnum) channels.get(j);
                int cid2 = chnNum2.cid;
                String ctrid2 = chnNum2.ctrid;
                int hd2 = chnNum2.hd;

                // Objects.equals lets two null ctrid values count as equal.
                if (cid1 == cid2 && hd1 == hd2 && Objects.equals(ctrid1, ctrid2)) {
                    match = chnNum2;
                    break;
                }
            }
            if (match != null) {
                list.add(match);
            } else {
                // The rebuilt channel also maps path to name and hash to logo; fields with no
                // DeviceInfo source keep their defaults.
                LineupData.Chnnum chnNum = new LineupData.Chnnum();
                chnNum.cid = tmp.version;
                chnNum.ctrid = tmp.title;
                chnNum.name = tmp.path;
                chnNum.logo = tmp.hash;
                chnNum.hd = (short) tmp.size;
                list.add(chnNum);
            }
        }
        return list;
    }
}
