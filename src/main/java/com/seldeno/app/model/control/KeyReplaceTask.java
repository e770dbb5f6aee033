/*
 * Replaces the stored IR code of one remote key with the code chosen in a replace-key request: it
 * reads the row by keyId, overwrites its code fields and writes it back through the same DAO.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.activity.badkey.ReplaceKeyRequest;
import com.seldeno.app.data.IrData;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteKey;

import app.util.callback.ValueProvider;
import app.dao.RemoteKeyDao;

public final class KeyReplaceTask implements ValueProvider {
    public final int keyId;
    /**
     * Held as the ReplaceTarget interface but cast back to ReplaceKeyRequest in get(), so it must
     * be that type.
     */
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
        // fre comes from the request's code set, not from the key; all other fields are copied
        // from the key.
        remoteKey.fre = request.data.fre;
        IrData.IrKey irKey = request.key;
        remoteKey.pulse = irKey.pulse;
        remoteKey.dcode = irKey.dcode;
        remoteKey.scode = irKey.scode;
        remoteKey.exts = irKey.exts;
        remoteKey.format = irKey.format;
        remoteKeyDao.update(remoteKey);
        // Returns the same updated entity, so the caller sees the new code without reloading it.
        return remoteKey;
    }
}
