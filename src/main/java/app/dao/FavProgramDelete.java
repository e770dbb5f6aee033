/*
 * Holds the shared DELETE for FavProgram, which FavProgramDaoImpl binds as typeid then resId and
 * reuses through acquire and release.
 */
package app.dao;

import com.seldeno.app.model.KKDataBase;

import androidx.room.SharedSQLiteStatement;

public final class FavProgramDelete extends SharedSQLiteStatement {
    public FavProgramDelete(KKDataBase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from FavProgram where typeid = ? and resId = ?";
    }
}
