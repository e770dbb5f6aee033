/*
 * Abstract contract to read by int id, insert with a long result, and update ChannelNumberEntity
 * records.
 */
package app.dao;

import com.seldeno.app.model.entity.ChannelNumberEntity;

public abstract class GroupDao {
    public abstract void update(ChannelNumberEntity channelNumberEntity);

    public abstract ChannelNumberEntity getById(int id);

    public abstract long insert(ChannelNumberEntity channelNumberEntity);
}
