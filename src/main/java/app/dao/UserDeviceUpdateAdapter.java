/*
 * Binds a RemoteEntity to an update of the UserDevice row whose did equals its deviceId. Positions
 * 1 to 10 follow the same field-to-column mapping as the insert adapter: deviceId to did,
 * deviceType to dtype, remoteId to rid, the rest by name. Position 11 repeats deviceId for the
 * WHERE clause.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;

public final class UserDeviceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public UserDeviceUpdateAdapter(KKDataBase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        RemoteEntity remoteEntity = (RemoteEntity) obj;
        // did is set from deviceId here and also matched on it at position 11, so an update keeps
        // the row's did. There is no nullif, so a deviceId of 0 matches only a row whose did is 0.
        statement.bindLong(1, remoteEntity.deviceId);
        statement.bindLong(2, remoteEntity.deviceType);
        statement.bindLong(3, remoteEntity.remoteId);
        String name = remoteEntity.name;
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        String brandName = remoteEntity.brandName;
        if (brandName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, brandName);
        }
        statement.bindLong(6, remoteEntity.rank);
        statement.bindLong(7, remoteEntity.brandId);
        String model = remoteEntity.model;
        if (model == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, model);
        }
        statement.bindLong(9, remoteEntity.addFrom);
        String groupId = remoteEntity.groupId;
        if (groupId == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, groupId);
        }
        // key of the row to update
        statement.bindLong(11, remoteEntity.deviceId);
    }

    /**
     * OR ABORT makes a constraint conflict fail the statement with an error; an entity whose
     * deviceId matches no row updates nothing.
     */
    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `UserDevice` SET `did` = ?,`dtype` = ?,`rid` = ?,`name` = ?,`brandName` = ?,`rank` = ?,`brandId` = ?,`model` = ?,`addFrom` = ?,`groupId` = ? WHERE `did` = ?";
    }
}
