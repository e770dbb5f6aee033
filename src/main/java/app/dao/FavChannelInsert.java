/*
 * Turns one DeviceInfo into an INSERT into FavChannel; Room's insertion adapter calls bind to fill
 * the six placeholders, then runs the statement.
 */
package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.DeviceInfo;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavChannelInsert extends EntityInsertionAdapter {
    public FavChannelInsert(KKDataBase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) writes NULL into fcid when type is 0 rather than the value 0, and OR ABORT
        // makes a constraint clash throw instead of skipping the row.
        return "INSERT OR ABORT INTO `FavChannel` (`fcid`,`cid`,`ctryid`,`isHd`,`cname`,`clogo`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // Fields bind in column order, as type, version, title, size, path, hash; each null string
        // becomes SQL NULL.
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        statement.bindLong(1, deviceInfo.type);
        statement.bindLong(2, deviceInfo.version);
        String title = deviceInfo.title;
        if (title == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, title);
        }
        statement.bindLong(4, deviceInfo.size);
        String path = deviceInfo.path;
        if (path == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, path);
        }
        String hash = deviceInfo.hash;
        if (hash == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, hash);
        }
    }
}
