/*
 * SQL that removes every UserDevice row whose did equals the value bound at position 1.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.seldeno.app.model.KKDataBase;

public final class UserDeviceDeleteByDidQuery extends SharedSQLiteStatement {
    public UserDeviceDeleteByDidQuery(KKDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from UserDevice where did=?";
    }
}
