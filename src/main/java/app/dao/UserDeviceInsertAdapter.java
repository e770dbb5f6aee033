package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;

/**
 * Binds RemoteEntity fields to UserDevice columns in the listed order. did comes first and goes
 * through nullif(?, 0), so a did of 0 is stored as NULL.
 */
public final class UserDeviceInsertAdapter extends t0.d_2 {
    public UserDeviceInsertAdapter(KKDataBase database) {
        super(database);
    }

    @Override
    public final void d(w0.e_2 statement, Object obj) {
        RemoteEntity remoteEntity = (RemoteEntity) obj;
        statement.q(1, remoteEntity.did);
        statement.q(2, remoteEntity.dtype);
        statement.q(3, remoteEntity.rid);
        String name = remoteEntity.name;
        if (name == null) {
            statement.m(4);
        } else {
            statement.h(4, name);
        }
        String brandName = remoteEntity.brandName;
        if (brandName == null) {
            statement.m(5);
        } else {
            statement.h(5, brandName);
        }
        // rank, brandId and addFrom are ints and are never bound as NULL.
        statement.q(6, remoteEntity.rank);
        statement.q(7, remoteEntity.brandId);
        String model = remoteEntity.model;
        if (model == null) {
            statement.m(8);
        } else {
            statement.h(8, model);
        }
        statement.q(9, remoteEntity.addFrom);
        String groupId = remoteEntity.groupId;
        if (groupId == null) {
            statement.m(10);
        } else {
            statement.h(10, groupId);
        }
    }

    @Override
    public final String b() {
        // OR ABORT: a constraint failure stops this statement and undoes its own changes.
        return "INSERT OR ABORT INTO `UserDevice` (`did`,`dtype`,`rid`,`name`,`brandName`,`rank`,`brandId`,`model`,`addFrom`,`groupId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }
}
