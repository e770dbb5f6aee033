/*
 * Holds search state: resultLiveData receives the derived unique name, matchResult whether a
 * keyword was already unique, and programs the remote list stored by SearchProgramsTask.
 */
package app.remote.test;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import com.seldeno.app.model.entity.RemoteEntity;

public final class SearchViewModel extends ViewModel {
    public final MutableLiveData<String> resultLiveData = new MutableLiveData();
    public final MutableLiveData<Boolean> matchResult = new MutableLiveData<>();
    public List<RemoteEntity> programs;

    public SearchViewModel() {

    }
}
