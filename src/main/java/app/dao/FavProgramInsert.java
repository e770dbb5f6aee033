/*
 * Turns one KeySpec into an INSERT into FavProgram; Room's insertion adapter calls bind to fill
 * the seven placeholders, then runs the statement.
 */
package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeySpec;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavProgramInsert extends EntityInsertionAdapter {
    public FavProgramInsert(KKDataBase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) writes NULL into fpid when count is 0 rather than the value 0, and OR ABORT
        // makes a constraint clash throw instead of skipping the row.
        return "INSERT OR ABORT INTO `FavProgram` (`fpid`,`typeid`,`resId`,`name`,`thumb`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // Binding follows column order, as count, flags, name, description, url, createdAt,
        // updatedAt; each null string becomes SQL NULL, and both times bind as longs.
        KeySpec keySpec = (KeySpec) obj;
        statement.bindLong(1, keySpec.count);
        statement.bindLong(2, keySpec.flags);
        String name = keySpec.name;
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        String description = keySpec.description;
        if (description == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, description);
        }
        String url = keySpec.url;
        if (url == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, url);
        }
        statement.bindLong(6, keySpec.createdAt);
        statement.bindLong(7, keySpec.updatedAt);
    }
}
