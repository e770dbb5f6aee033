/*
 * Rewrites every column of the StbExtra row whose extid matches a ChannelNumberEntity, with Room's
 * update adapter running the statement after bind.
 */
package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.ChannelNumberEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StbExtraUpdate extends EntityDeletionOrUpdateAdapter {
    public StbExtraUpdate(KKDataBase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // There is no nullif here, so an extId of 0 matches only a row whose extid is literally 0.
        return "UPDATE OR ABORT `StbExtra` SET `extid` = ?,`did` = ?,`areaid` = ?,`spid` = ?,`lineupid` = ?,`bindTvDid` = ?,`edited` = ? WHERE `extid` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        ChannelNumberEntity channelNumberEntity = (ChannelNumberEntity) obj;
        statement.bindLong(1, channelNumberEntity.extId);
        statement.bindLong(2, channelNumberEntity.deviceId);
        statement.bindLong(3, channelNumberEntity.areaId);
        statement.bindLong(4, channelNumberEntity.spid);
        statement.bindLong(5, channelNumberEntity.lineupId);
        statement.bindLong(6, channelNumberEntity.bindTvDid);
        statement.bindLong(7, (long) (channelNumberEntity.edited ? 1 : 0));
        // extId is bound twice, as the new value and as the WHERE key, so the row's key stays the
        // same; for extId 7 the statement sets extid = 7 where extid = 7.
        statement.bindLong(8, channelNumberEntity.extId);
    }
}
