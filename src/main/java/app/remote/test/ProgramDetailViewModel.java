/*
 * Holds the remote shown on a detail screen; the load, save and delete tasks post into
 * programLiveData, and a delete posts null.
 */
package app.remote.test;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seldeno.app.model.entity.RemoteEntity;

public final class ProgramDetailViewModel extends ViewModel {
    public final MutableLiveData<RemoteEntity> programLiveData = new MutableLiveData<RemoteEntity>();

    public ProgramDetailViewModel() {

    }
}
