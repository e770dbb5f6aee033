/*
 * Declares RemoteData operations: insert returning an id, plus fetch and delete by device id.
 */
package app.dao;

import com.seldeno.app.model.entity.RemoteData;

public abstract class RemoteDataDao {

  public abstract long insertRemoteData(RemoteData remote);

  public abstract RemoteData getByDeviceId(int did);

  public abstract void deleteByDeviceId(int did);

}
