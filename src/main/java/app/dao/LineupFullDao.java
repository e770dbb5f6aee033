/*
 * Declares LineupFull operations keyed by device id: insert a KeyGroup, delete by did, and fetch
 * one.
 */
package app.dao;

import com.seldeno.app.model.entity.KeyGroup;

public abstract class LineupFullDao {

    public abstract void insertLineup(KeyGroup mode);

    public abstract void deleteByDeviceId(int did);

    public abstract KeyGroup getByDeviceId(int did);
}
