/*
 * Passes each new device entity from the fragment's live data to the shared save task and then to
 * the fragment's panels.
 */
package app.remote;

import androidx.lifecycle.Observer;

import com.seldeno.app.model.control.RemoteSaveTask;
import com.seldeno.app.model.entity.RemoteData;
import com.seldeno.app.model.entity.RemoteEntity;

import state.AppState;

public final class RemoteDataObserver implements Observer {
    public final RemoteControlFragment fragment;

    public RemoteDataObserver(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        RemoteEntity entity = (RemoteEntity) o;
        RemoteSaveTask saveTask = AppState.saveTask;
        // A null entity (a deleted remote) leaves the save task's remote as it was and binds
        // nothing.
        if (entity == null) {
            return;
        }
        // Records the entity on the shared AppState save task before any binding happens.
        saveTask.remote = entity;
        RemoteControlFragment remoteFragment = fragment;
        if (remoteFragment.getActivity() != null) {
            // Mode 1 keeps its current title, but the menu is rebuilt in every mode.
            if (!remoteFragment.isRepairMode()) {
                remoteFragment.getActivity().setTitle(entity.name);
            }
            remoteFragment.getActivity().invalidateOptionsMenu();
        }
        RemoteData remoteData = entity.remoteData;
        // Binds with the entity's own keyGroups; entity.remoteData is expected to be non-null
        // here.
        remoteFragment.loadRemote(remoteData, remoteData.keyGroups);
    }
}
