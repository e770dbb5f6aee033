package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;

/**
 * Same bind order as the insert for positions 1 to 10, then did again at 11 for the WHERE clause.
 * did has no nullif here, so an entity whose did is 0 only matches a row holding did 0.
 */
public final class UserDeviceUpdateAdapter extends t0.d_2 {
    public UserDeviceUpdateAdapter(KKDataBase database) {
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
        // key of the row to update
        statement.q(11, remoteEntity.did);
    }

    @Override
    public final String b() {
        // An update that matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `UserDevice` SET `did` = ?,`dtype` = ?,`rid` = ?,`name` = ?,`brandName` = ?,`rank` = ?,`brandId` = ?,`model` = ?,`addFrom` = ?,`groupId` = ? WHERE `did` = ?";
    }
}
