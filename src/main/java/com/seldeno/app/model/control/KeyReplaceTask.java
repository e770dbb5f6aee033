package com.seldeno.app.model.control;

import com.seldeno.app.activity.badkey.ReplaceKeyRequest;
import com.seldeno.app.data.IrData;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteKey;

import app.util.callback.ValueProvider;
import app.dao.RemoteKeyDao;

/**
 * Overwrites the stored key keyId with the code of the chosen replacement key. The constructor
 * only takes a ReplaceKeyRequest, so the cast in get always holds.
 */
public final class KeyReplaceTask implements ValueProvider {
    public final int keyId;
    public final RemoteControl.ReplaceTarget callback;

    public KeyReplaceTask(int keyId, ReplaceKeyRequest replaceKeyRequest) {
        this.keyId = keyId;
        this.callback = replaceKeyRequest;
    }

    @Override
    public final Object get() {
        RemoteKeyDao remoteKeyDao = KKDataBase.getInstance().getRemoteKeyDao();
        RemoteKey remoteKey = remoteKeyDao.getByRkid(keyId);
        ReplaceKeyRequest request = (ReplaceKeyRequest) callback;
        // keyCode comes from the request's source, not from irKey; all other fields are copied
        // from irKey.
        remoteKey.keyCode = request.source.fre;
        IrData.IrKey irKey = request.irKey;
        remoteKey.model = irKey.pulse;
        remoteKey.brand = irKey.dcode;
        remoteKey.irCode = irKey.scode;
        remoteKey.functionMap = irKey.exts;
        remoteKey.deviceTypeId = irKey.format;
        remoteKeyDao.update(remoteKey);
        return remoteKey;
    }
}
