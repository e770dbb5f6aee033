/*
 * Loads and saves channel lineups kept in the database. loadLineup wraps buildLineup in a
 * lifecycle-bound KKTask: the producer builds the value and the consumer receives it. buildLineup
 * reads the group row and its channel rows and copies them field by field into a LineupData.
 * saveLineup runs SaveLineupTask inside one database transaction.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeyData;
import com.seldeno.app.model.entity.KeyGroup;
import com.seldeno.app.utils.task.KKTask;

import app.util.callback.PostUiCallback;
import app.util.callback.ValueProvider;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

public final class LineupControl {
    public static void loadLineup(androidx.lifecycle.LifecycleOwner owner, final int lineupId, PostUiCallback<LineupData> resultCallback) {
        KKTask task = new KKTask<>(owner);
        task.producer = new ValueProvider() {
            @Override
            public final Object get() {
                return buildLineup(lineupId);
            }
        };
        task.consumer = resultCallback;
        task.startTask();
    }

    /**
     * Returns null when no group row exists for lineupId; a group with no channel rows still
     * yields data with an empty list.
     */
    public static LineupData buildLineup(int lineupId) {
        KeyGroup keyGroup = KKDataBase.getInstance().getLineupFullDao().getByDeviceId(lineupId);
        if (keyGroup == null) {
            return null;
        } else {
            // The channel rows are fetched separately and attached to the group before mapping.
            keyGroup.keys = KKDataBase.getInstance().getLineupChDao().getByDeviceId(lineupId);
            LineupData data = new LineupData();
            data.areaId = keyGroup.maxValue;
            data.fre = keyGroup.keyCount;
            data.lid = keyGroup.index;
            data.mson = keyGroup.groupName;
            data.tvrid = keyGroup.startIndex;
            data.tvsId = keyGroup.minValue;
            data.type = keyGroup.mode;
            data.stbrid = keyGroup.endIndex;
            // The list is always created fresh, so a found lineup never has a null list.
            data.list = new ArrayList();
            if (keyGroup.keys != null) {
                for(int i = 0; i < keyGroup.keys.size(); ++i) {
                    List list = data.list;
                    KeyData keyData = keyGroup.keys.get(i);
                    LineupData.Chnnum chnnum = new LineupData.Chnnum();
                    chnnum.cid = keyData.channel;
                    chnnum.num = keyData.repeat;
                    chnnum.name = keyData.label;
                    chnnum.ctrid = keyData.comment;
                    chnnum.hd = keyData.pulseShort;
                    // The narrowing cast keeps only the low 16 bits; for example, 70000 becomes
                    // 4464.
                    chnnum.hidden = (short)keyData.pulseCount;
                    chnnum.logo = keyData.tag;
                    chnnum.type = keyData.gap;
                    chnnum.fee = keyData.trailer;
                    list.add(chnnum);
                }
            }

            return data;
        }
    }

    public static void saveLineup(int lineupId, LineupData data) {
        RoomDatabase database = KKDataBase.getInstance();
        SaveLineupTask task = new SaveLineupTask(lineupId, data);
        // If call throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // everything written since beginTransaction; the exception still propagates.
        database.beginTransaction();

        try {
            task.call();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }
}
