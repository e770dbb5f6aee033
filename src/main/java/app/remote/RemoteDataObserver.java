package app.remote;

import androidx.lifecycle.l_2;

import com.seldeno.app.model.control.RemoteSaveTask;
import com.seldeno.app.model.entity.RemoteData;
import com.seldeno.app.model.entity.RemoteEntity;

import state.AppState;

public final class RemoteDataObserver implements l_2 {
    public final RemoteControlFragment fragment;

    public RemoteDataObserver(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        RemoteEntity entity = (RemoteEntity) o;
        RemoteSaveTask saveTask = AppState.saveTask;
        // A null entity leaves the save task's remote as it was.
        if (entity != null) {
            saveTask.remote = entity;
        }
        RemoteControlFragment remoteFragment = fragment;
        if (remoteFragment.g() != null) {
            // Mode 1 keeps its own title rather than the entity's.
            if (!remoteFragment.isRepairMode()) {
                remoteFragment.g().setTitle(entity.name);
            }
            remoteFragment.g().invalidateOptionsMenu();
        }
        RemoteData remoteData = entity.remoteData;
        // Rebinds with the entity's own key groups on every value change.
        remoteFragment.loadRemote(remoteData, remoteData.keyGroups);
    }
}
