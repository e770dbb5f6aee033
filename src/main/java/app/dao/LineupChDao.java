/*
 * Abstract operations to insert KeyData rows and to list or delete them by device id.
 */
package app.dao;

import com.seldeno.app.model.entity.KeyData;

import java.util.ArrayList;

public abstract class LineupChDao {
    public abstract void deleteById(int deviceId);

    public abstract ArrayList getByDeviceId(int did);

    public abstract void insert(KeyData keyData);
}
