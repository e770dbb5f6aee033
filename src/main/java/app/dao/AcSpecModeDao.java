/*
 * Declares the persistence operations for AcSpecMode rows: insert returning an id, delete, update,
 * and lookup by device id.
 */
package app.dao;

import com.seldeno.app.model.entity.AcSpecMode;

import java.util.ArrayList;

public abstract class AcSpecModeDao {

    public abstract long insertMode(AcSpecMode mode);

    public abstract void deleteMode(AcSpecMode mode);

    public abstract ArrayList getModesByDeviceId(int did);

    public abstract void updateMode(AcSpecMode mode);
}
