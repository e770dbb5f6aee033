/*
 * Shared Room statement that deletes every RemoteData row for one device. The caller binds did at
 * position 1 after acquire and hands the statement back with release.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.seldeno.app.model.KKDataBase;

final public class RemoteDataDeleteByDid extends SharedSQLiteStatement {
    public RemoteDataDeleteByDid(KKDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final StringBuilder _stringBuilder = new StringBuilder(); 
        _stringBuilder.append("delete from RemoteData where did=?"); 
        return _stringBuilder.toString();
    }
}
