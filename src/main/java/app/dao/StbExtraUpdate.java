package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.ChannelNumberEntity;

import t0.d_2;
import w0.e_2;

public final class StbExtraUpdate extends d_2 {
    public StbExtraUpdate(KKDataBase database) {
        super(database);
    }

    @Override
    public String b() {
        // Rows are matched on extid, and extid is also rewritten. The same extId therefore goes
        // into both position 1 and position 8, leaving the key unchanged.
        return "UPDATE OR ABORT `StbExtra` SET `extid` = ?,`did` = ?,`areaid` = ?,`spid` = ?,`lineupid` = ?,`bindTvDid` = ?,`edited` = ? WHERE `extid` = ?";
    }

    @Override
    public void d(e_2 statement, Object obj) {
        ChannelNumberEntity channelNumberEntity = (ChannelNumberEntity) obj;
        statement.q(1, channelNumberEntity.extId);
        statement.q(2, channelNumberEntity.deviceId);
        statement.q(3, channelNumberEntity.areaId);
        statement.q(4, channelNumberEntity.spid);
        statement.q(5, channelNumberEntity.lineupId);
        statement.q(6, channelNumberEntity.bindTvDid);
        // edited is written as 1 or 0, matching StbExtraInsert.
        statement.q(7, (long) (channelNumberEntity.edited ? 1 : 0));
        // The WHERE key comes from the same field as position 1.
        statement.q(8, channelNumberEntity.extId);
    }
}
