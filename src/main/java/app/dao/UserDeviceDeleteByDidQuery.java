package app.dao;

import com.seldeno.app.model.KKDataBase;

/**
 * Deletes every UserDevice row whose did equals the one bound parameter; zero matches is not an
 * error.
 */
public final class UserDeviceDeleteByDidQuery extends t0.m {
    public UserDeviceDeleteByDidQuery(KKDataBase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "delete from UserDevice where did=?";
    }
}
