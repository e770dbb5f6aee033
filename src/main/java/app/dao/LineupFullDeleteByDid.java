package app.dao;

import com.seldeno.app.model.KKDataBase;

final public class LineupFullDeleteByDid extends t0.m {
    public LineupFullDeleteByDid(KKDataBase database) {
        super(database);
    }

    /**
     * Removes every LineupFull row for the bound did, not just one.
     */
    @Override
    public final String b() {
        final StringBuilder _stringBuilder = new StringBuilder(); 
        _stringBuilder.append("delete from LineupFull where  did=?"); 
        return _stringBuilder.toString();
    }
}
