package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.entity.RemoteKey;

import java.util.HashMap;

/**
 * Binds the same fields in the same order as the insert adapter for positions 1 to 15, then binds
 * rkid once more at 16 for the WHERE clause.
 */
public final class RemoteKeyUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final RemoteKeyDaoImpl dao;

    public RemoteKeyUpdateAdapter(RemoteKeyDaoImpl remoteKeyDaoImpl, KKDataBase database) {
        super(database);
        this.dao = remoteKeyDaoImpl;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        RemoteKey remoteKey = (RemoteKey) obj;
        // rkid is both set (position 1) and matched (position 16) from rkid, so an update
        // never moves a row to another rkid. There is no nullif here, so 0 is bound as 0.
        statement.bindLong(1, remoteKey.rkid);
        statement.bindLong(2, remoteKey.isLearn);
        statement.bindLong(3, remoteKey.did);
        statement.bindLong(4, remoteKey.lrid);
        statement.bindLong(5, remoteKey.rid);
        statement.bindLong(6, remoteKey.fre);
        statement.bindLong(7, remoteKey.type);
        statement.bindLong(8, remoteKey.fid);
        String name = remoteKey.fkey;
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
        byte[] jsonBytes = ControlHelper.toJsonBytes(functionMap);
        if (jsonBytes == null) {
            statement.bindNull(15);
        } else {
            statement.bindBlob(15, jsonBytes);
        }
        // key of the row to update
        statement.bindLong(16, remoteKey.rkid);
    }

    @Override
    public final String createQuery() {
        // An update that matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `RemoteKey` SET `rkid` = ?,`isLearn` = ?,`did` = ?,`lrid` = ?,`rid` = ?,`fre` = ?,`type` = ?,`fid` = ?,`fkey` = ?,`fname` = ?,`format` = ?,`scode` = ?,`dcode` = ?,`pulse` = ?,`exts` = ? WHERE `rkid` = ?";
    }
}
