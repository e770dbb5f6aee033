/*
 * Room shared statement that deletes all LineupCh rows whose deviceId equals the one bound
 * parameter.
 */
package app.dao;

import com.seldeno.app.model.KKDataBase;
import androidx.room.SharedSQLiteStatement;

public final class LineupChDeleteSql extends SharedSQLiteStatement {


    public LineupChDeleteSql(KKDataBase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        //language=SQL
        return "delete from LineupCh " +
                "where  deviceId=?";
    }
}
