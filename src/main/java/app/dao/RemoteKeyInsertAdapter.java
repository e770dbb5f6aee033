package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.entity.RemoteKey;

import java.util.HashMap;

/**
 * Binds a RemoteKey to the insert below. Parameter n fills the n-th listed column, so the field
 * order here must follow the column list exactly.
 */
public final class RemoteKeyInsertAdapter extends t0.d_2 {
    public final RemoteKeyDaoImpl dao;

    public RemoteKeyInsertAdapter(RemoteKeyDaoImpl remoteKeyDaoImpl, KKDataBase database) {
        super(database);
        this.dao = remoteKeyDaoImpl;
    }

    @Override
    public final void d(w0.e_2 statement, Object obj) {
        RemoteKey remoteKey = (RemoteKey) obj;
        // protocolId goes to rkid through nullif(?, 0): a value of 0 is stored as NULL, any other
        // value as given.
        statement.q(1, remoteKey.protocolId);
        statement.q(2, remoteKey.frequency);
        statement.q(3, remoteKey.bitCount);
        statement.q(4, remoteKey.repeatCount);
        statement.q(5, remoteKey.pulseWidth);
        statement.q(6, remoteKey.keyCode);
        statement.q(7, remoteKey.delay);
        statement.q(8, remoteKey.remoteId);
        String name = remoteKey.name;
        // Each nullable text column gets its own branch, so h() is only ever handed a non-null
        // string.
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
        // functionMap is stored as JSON bytes in exts; when toJsonBytes returns null, exts is
        // bound through m() instead of u().
        byte[] jsonBytes = ControlHelper.toJsonBytes(functionMap);
        if (jsonBytes == null) {
            statement.m(15);
        } else {
            statement.u(15, jsonBytes);
        }
    }

    @Override
    public final String b() {
        // OR ABORT: a constraint failure stops this statement and undoes its own changes.
        return "INSERT OR ABORT INTO `RemoteKey` (`rkid`,`isLearn`,`did`,`lrid`,`rid`,`fre`,`type`,`fid`,`fkey`,`fname`,`format`,`scode`,`dcode`,`pulse`,`exts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
