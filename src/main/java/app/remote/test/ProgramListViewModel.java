/*
 * Shares saved remotes with the list screens: LoadFavoritesTask posts the full list to
 * programListData, and SaveProgramTask posts the remote it has just updated to programData.
 */
package app.remote.test;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import com.seldeno.app.model.entity.RemoteEntity;

public final class ProgramListViewModel extends ViewModel {
    public final MutableLiveData<List<com.seldeno.app.model.entity.RemoteEntity>> programListData = new MutableLiveData();
    public final MutableLiveData<RemoteEntity> programData = new MutableLiveData();

    public ProgramListViewModel() {

    }
}
