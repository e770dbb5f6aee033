/*
 * Abstract contract for RemoteEntity records: get by id, list all, list names, insert returning a
 * long, update, delete by id.
 */
package app.dao;

import com.seldeno.app.model.entity.RemoteEntity;

import java.util.ArrayList;

public abstract class UserDeviceDao {
    public abstract void deleteById(int id);

    public abstract ArrayList getAll();

    public abstract ArrayList getAllNames();

    public abstract RemoteEntity getById(int id);

    public abstract long insert(RemoteEntity remoteEntity);

    public abstract void update(RemoteEntity remoteEntity);
}
