package app.dao;

import com.seldeno.app.model.KKDataBase;
import t0.m;

public final class LineupChDeleteSql extends m {


    public LineupChDeleteSql(KKDataBase db) {
        super(db);
    }

    /**
     * Removes every LineupCh row for one device; the only bind parameter is deviceId.
     */
    @Override
    public final String b() {
        //language=SQL
        return "delete from LineupCh " +
                "where  deviceId=?";
    }
}
