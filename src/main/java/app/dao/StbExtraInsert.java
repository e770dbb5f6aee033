package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.ChannelNumberEntity;

import t0.d_2;
import w0.e_2;

public final class StbExtraInsert extends d_2 {
    public StbExtraInsert(KKDataBase database) {
        super(database);
    }

    /**
     * nullif turns an extId of 0 into NULL for extid. Under OR ABORT, a constraint violation
     * aborts the statement and nothing is written.
     */
    @Override
    public String b() {
        return "INSERT OR ABORT INTO `StbExtra` (`extid`,`did`,`areaid`,`spid`,`lineupid`,`bindTvDid`,`edited`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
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
        // edited is stored as 1 or 0.
        statement.q(7, (long) (channelNumberEntity.edited ? 1 : 0));
    }
}
