/*
 * Binds one RemoteKey to an insert statement whose fifteen placeholders follow the column list in
 * createQuery(), in the same order. Whole numbers go through bindLong, nullable text through
 * bindNull or bindString, and the exts map through ControlHelper.toJsonBytes into a blob. The dao
 * field links back to RemoteKeyDaoImpl, which supplies its controlHelper and runs this adapter
 * inside its insert transaction.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.entity.RemoteKey;

import java.util.HashMap;

public final class RemoteKeyInsertAdapter extends EntityInsertionAdapter {
    /**
     * Read only at bind time, for its controlHelper; it is set while that DAO's constructor is
     * still running.
     */
    public final RemoteKeyDaoImpl dao;

    public RemoteKeyInsertAdapter(RemoteKeyDaoImpl remoteKeyDaoImpl, KKDataBase database) {
        super(database);
        this.dao = remoteKeyDaoImpl;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        RemoteKey remoteKey = (RemoteKey) obj;
        // rkid goes in through nullif(?, 0): a value of 0 is stored as NULL, any other
        // value as given.
        statement.bindLong(1, remoteKey.rkid);
        statement.bindLong(2, remoteKey.isLearn);
        statement.bindLong(3, remoteKey.did);
        statement.bindLong(4, remoteKey.lrid);
        statement.bindLong(5, remoteKey.rid);
        statement.bindLong(6, remoteKey.fre);
        statement.bindLong(7, remoteKey.type);
        statement.bindLong(8, remoteKey.fid);
        String name = remoteKey.fkey;
        // Each nullable text column gets its own branch, so bindString() is only ever handed a
        // non-null string.
        if (name == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, name);
        }
        String displayName = remoteKey.fname;
        if (displayName == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, displayName);
        }
        statement.bindLong(11, remoteKey.format);
        String irCode = remoteKey.scode;
        if (irCode == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, irCode);
        }
        String brand = remoteKey.dcode;
        if (brand == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, brand);
        }
        String model = remoteKey.pulse;
        if (model == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, model);
        }
        ControlHelper controlHelper = this.dao.controlHelper;
        HashMap<Integer, String> functionMap = remoteKey.exts;
        controlHelper.getClass();
        // functionMap is stored as JSON bytes in exts; when toJsonBytes returns null, exts is
        // bound through bindNull() instead of bindBlob().
        byte[] jsonBytes = ControlHelper.toJsonBytes(functionMap);
        if (jsonBytes == null) {
            statement.bindNull(15);
        } else {
            statement.bindBlob(15, jsonBytes);
        }
    }

    /**
     * INSERT OR ABORT makes a constraint conflict fail this statement with an error instead of
     * replacing or skipping the row. The placeholder positions must keep matching the bind()
     * numbering 1 to 15.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `RemoteKey` (`rkid`,`isLearn`,`did`,`lrid`,`rid`,`fre`,`type`,`fid`,`fkey`,`fname`,`format`,`scode`,`dcode`,`pulse`,`exts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
