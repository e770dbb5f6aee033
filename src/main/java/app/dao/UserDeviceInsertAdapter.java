/*
 * Binds a RemoteEntity to an insert into UserDevice. deviceId goes to did, deviceType to dtype and
 * remoteId to rid, and the other fields go to columns of the same name. Int fields use bindLong
 * and nullable strings use bindNull or bindString, in the order of the column list in
 * createQuery().
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;

public final class UserDeviceInsertAdapter extends EntityInsertionAdapter {
    public UserDeviceInsertAdapter(KKDataBase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        RemoteEntity remoteEntity = (RemoteEntity) obj;
        // did is written through nullif(?, 0), so a deviceId of 0 is stored as NULL; any other
        // value is stored as given.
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
    }

    /**
     * Ten placeholders in column order; OR ABORT makes a constraint conflict raise an error
     * instead of overwriting an existing row.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `UserDevice` (`did`,`dtype`,`rid`,`name`,`brandName`,`rank`,`brandId`,`model`,`addFrom`,`groupId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }
}
