/*
 * Room adapter that deletes one AcSpecMode row matched only by its acmid, using the statement from
 * createQuery and binding it per entity.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.AcSpecMode;

public final class AcSpecModeDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public AcSpecModeDeleteAdapter(final KKDataBase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `AcSpecMode` WHERE `acmid` = ?";
    }

    /**
     * Position 1 is the only placeholder in the DELETE, so only acmid is bound.
     */
    @Override
    public void bind(SupportSQLiteStatement stmt,   Object o) {
        final AcSpecMode object = (AcSpecMode) o;
        stmt.bindLong(1, object.acmid);
    }
}
