/*
 * Shared Room statement that deletes every LineupFull row for one device. The caller binds did at
 * position 1 after acquire and returns the statement with release.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.seldeno.app.model.KKDataBase;

final public class LineupFullDeleteByDid extends SharedSQLiteStatement {
    public LineupFullDeleteByDid(KKDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final StringBuilder _stringBuilder = new StringBuilder(); 
        _stringBuilder.append("delete from LineupFull where  did=?"); 
        return _stringBuilder.toString();
    }
}
