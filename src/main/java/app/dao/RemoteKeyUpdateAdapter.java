package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.entity.RemoteKey;

import java.util.HashMap;

/**
 * Binds the same fields in the same order as the insert adapter for positions 1 to 15, then binds
 * protocolId once more at 16 for the WHERE clause.
 */
public final class RemoteKeyUpdateAdapter extends t0.d_2 {
    public final RemoteKeyDaoImpl dao;

    public RemoteKeyUpdateAdapter(RemoteKeyDaoImpl remoteKeyDaoImpl, KKDataBase database) {
        super(database);
        this.dao = remoteKeyDaoImpl;
    }

    @Override
    public final void d(w0.e_2 statement, Object obj) {
        RemoteKey remoteKey = (RemoteKey) obj;
        // rkid is both set (position 1) and matched (position 16) from protocolId, so an update
        // never moves a row to another rkid. There is no nullif here, so 0 is bound as 0.
        statement.q(1, remoteKey.protocolId);
        statement.q(2, remoteKey.frequency);
        statement.q(3, remoteKey.bitCount);
        statement.q(4, remoteKey.repeatCount);
        statement.q(5, remoteKey.pulseWidth);
        statement.q(6, remoteKey.keyCode);
        statement.q(7, remoteKey.delay);
        statement.q(8, remoteKey.remoteId);
        String name = remoteKey.name;
        if (name == null) {
            statement.m(9);
        } else {
            statement.h(9, name);
        }
        String displayName = remoteKey.displayName;
        if (displayName == null) {
            statement.m(10);
        } else {
            statement.h(10, displayName);
        }
        statement.q(11, remoteKey.deviceTypeId);
        String irCode = remoteKey.irCode;
        if (irCode == null) {
            statement.m(12);
        } else {
            statement.h(12, irCode);
        }
        String brand = remoteKey.brand;
        if (brand == null) {
            statement.m(13);
        } else {
            statement.h(13, brand);
        }
        String model = remoteKey.model;
        if (model == null) {
            statement.m(14);
        } else {
            statement.h(14, model);
        }
        ControlHelper controlHelper = this.dao.controlHelper;
        HashMap<Integer, String> functionMap = remoteKey.functionMap;
        controlHelper.getClass();
        byte[] jsonBytes = ControlHelper.toJsonBytes(functionMap);
        if (jsonBytes == null) {
            statement.m(15);
        } else {
            statement.u(15, jsonBytes);
        }
        // key of the row to update
        statement.q(16, remoteKey.protocolId);
    }

    @Override
    public final String b() {
        // An update that matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `RemoteKey` SET `rkid` = ?,`isLearn` = ?,`did` = ?,`lrid` = ?,`rid` = ?,`fre` = ?,`type` = ?,`fid` = ?,`fkey` = ?,`fname` = ?,`format` = ?,`scode` = ?,`dcode` = ?,`pulse` = ?,`exts` = ? WHERE `rkid` = ?";
    }
}
