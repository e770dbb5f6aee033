/*
 * SQL that removes every RemoteKey row whose did equals the value bound at position 1.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.seldeno.app.model.KKDataBase;

public final class RemoteKeyDeleteByDidQuery extends SharedSQLiteStatement {
    public RemoteKeyDeleteByDidQuery(KKDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from RemoteKey where did=?";
    }
}
