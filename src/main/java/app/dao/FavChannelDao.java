/*
 * Abstract operations to insert DeviceInfo rows and to find, list or delete them by a cid, ishd
 * and country id key.
 */
package app.dao;

import com.seldeno.app.model.entity.DeviceInfo;

import java.util.ArrayList;

public abstract class FavChannelDao {
    public abstract void delete(int cid, int ishd, String ctryid);

    public abstract ArrayList getAll();

    public abstract DeviceInfo find(int cid, int ishd, String countryId);

    public abstract void insert(DeviceInfo deviceInfo);
}
