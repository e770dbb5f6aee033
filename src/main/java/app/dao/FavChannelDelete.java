/*
 * Supplies the shared DELETE for FavChannel, which FavChannelDaoImpl binds as cid, ctryid, isHd
 * and reuses through acquire and release.
 */
package app.dao;

import com.seldeno.app.model.KKDataBase;

import androidx.room.SharedSQLiteStatement;

public final class FavChannelDelete extends SharedSQLiteStatement {
    public FavChannelDelete(KKDataBase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from FavChannel where cid=? and ctryid=? and isHd=?";
    }
}
