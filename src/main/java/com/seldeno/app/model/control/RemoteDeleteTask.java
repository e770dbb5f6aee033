/*
 * Deletes a remote: it removes the device row, clears the saved replace-keys preference and then,
 * if a ShortcutHelper was given, removes the shortcut. get returns null, so callers use the task
 * only for its side effects.
 */
package com.seldeno.app.model.control;

import android.content.SharedPreferences;


import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.Prefs;
import com.seldeno.app.utils.ShortcutHelper;

import app.util.callback.ValueProvider;
import app.dao.UserDeviceDao;

public final class RemoteDeleteTask implements ValueProvider {
    public final RemoteEntity remote;

    public final ShortcutHelper callback;

    public RemoteDeleteTask(RemoteEntity remoteEntity, ShortcutHelper shortcutHelper) {
        this.remote = remoteEntity;
        this.callback = shortcutHelper;
    }

    @Override
    public final Object get() {
        UserDeviceDao userDeviceDao = KKDataBase.getInstance().getUserDeviceDao();
        RemoteEntity remote = this.remote;
        userDeviceDao.deleteById(remote.deviceId);
        int remoteId = remote.deviceId;
        Prefs prefs = Prefs.INSTANCE;
        // drop the replaced-key mapping stored for this remote
        String key = "replace_keys_" + remoteId;
        SharedPreferences.Editor editor = prefs.prefs.edit();
        editor.remove(key);
        // commit writes synchronously, so the entry is gone before the shortcut step runs and
        // before get returns.
        editor.commit();

        ShortcutHelper shortcutHelper = this.callback;
        if (shortcutHelper != null) {
            shortcutHelper.removeShortcut();
        }
        return null;
    }
}
