/*
 * Saves a fetched channel lineup for one device type as a KeyGroup row plus one KeyData row per
 * channel. The fields of the lineup and of each channel are copied into the generic key entity
 * fields, and the device type id is stored in both the group and every key. When clearExisting is
 * set, the type's earlier lineup and channel rows are deleted first. The group and the rows are
 * then inserted, and the built KeyGroup is returned.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeyData;
import com.seldeno.app.model.entity.KeyGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs through Callable, so a caller's executor receives the KeyGroup or any exception thrown by
 * the database calls.
 */
public final class SaveLineupTask implements Callable {
    public final int typeId;
    public final LineupData lineupData;
    // 保存前是否先清除该类型已有的数据
    public final boolean clearExisting;

    public SaveLineupTask(final int typeId, final LineupData lineupData) {
        this.typeId = typeId;
        this.lineupData = lineupData;
        // This constructor always sets clearExisting to true, so each save replaces the type's
        // earlier data.
        clearExisting = true;
    }

    @Override
    public Object call() {
        KeyGroup keyGroup = new KeyGroup();
        keyGroup.maxValue = lineupData.areaId;
        keyGroup.total = typeId;
        keyGroup.keyCount = lineupData.fre;
        keyGroup.index = lineupData.lid;
        keyGroup.groupName = lineupData.mson;
        keyGroup.startIndex = lineupData.tvrid;
        keyGroup.minValue = lineupData.tvsId;
        keyGroup.mode = lineupData.type;
        keyGroup.endIndex = lineupData.stbrid;
        keyGroup.keys = new ArrayList<>();
        for (int i = 0; i < lineupData.list.size(); i++) {
            List<KeyData> keys = keyGroup.keys;
            int lid = lineupData.lid;
            LineupData.Chnnum chnnum = lineupData.list.get(i);
            KeyData keyData = new KeyData();
            keyData.channel = chnnum.cid;
            keyData.repeat = chnnum.num;
            keyData.label = chnnum.name;
            keyData.comment = chnnum.ctrid;
            keyData.pulseShort = chnnum.hd;
            keyData.pulseCount = chnnum.hidden;
            // Every key repeats the lineup id in its duration field and the device type id in its
            // offset field.
            keyData.duration = lid;
            keyData.tag = chnnum.logo;
            // Frame count is always zero for channel keys.
            keyData.frameCount = 0;
            keyData.gap = chnnum.type;
            keyData.trailer = chnnum.fee;
            keyData.offset = typeId;
            keys.add(keyData);
        }

        // Clearing both tables before inserting prevents old channels from mixing with the new
        // lineup.
        if (clearExisting) {
            KKDataBase.getInstance().getLineupFullDao().deleteByDeviceId(typeId);
            KKDataBase.getInstance().getLineupChDao().deleteById(typeId);
        }

        // The group row is inserted before its keys; the keys are then inserted one by one in
        // lineup order.
        KKDataBase.getInstance().getLineupFullDao().insertLineup(keyGroup);
        for (KeyData keyData : keyGroup.keys) {
            KKDataBase.getInstance().getLineupChDao().insert(keyData);
        }
        return keyGroup;
    }
}
