/*
 * Abstract contract for RemoteKey records: list or delete by did, look up by rkid, insert
 * returning a long, update.
 */
package app.dao;

import com.seldeno.app.model.entity.RemoteKey;

import java.util.ArrayList;

public abstract class RemoteKeyDao {
    public abstract void deleteByDid(int did);

    public abstract ArrayList getByDid(int did);

    public abstract RemoteKey getByRkid(int rkid);

    public abstract long insert(RemoteKey remoteKey);

    public abstract void update(RemoteKey remoteKey);
}
