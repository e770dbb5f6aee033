package app.dao;

import com.seldeno.app.model.KKDataBase;

/**
 * Deletes every RemoteKey row whose did equals the one bound parameter; zero matches is not an
 * error.
 */
public final class RemoteKeyDeleteByDidQuery extends t0.m {
    public RemoteKeyDeleteByDidQuery(KKDataBase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "delete from RemoteKey where did=?";
    }
}
