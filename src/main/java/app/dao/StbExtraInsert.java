/*
 * Turns a ChannelNumberEntity into an INSERT into StbExtra, binding its seven fields in column
 * order for Room's insertion adapter.
 */
package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.ChannelNumberEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StbExtraInsert extends EntityInsertionAdapter {
    public StbExtraInsert(KKDataBase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) writes NULL for extid when extId is 0, and OR ABORT makes a constraint
        // clash throw instead of skipping the row.
        return "INSERT OR ABORT INTO `StbExtra` (`extid`,`did`,`areaid`,`spid`,`lineupid`,`bindTvDid`,`edited`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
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
        // edited is stored as 1 for true and 0 for false, which getById reads back with non-zero
        // meaning true.
        statement.bindLong(7, (long) (channelNumberEntity.edited ? 1 : 0));
    }
}
