/*
 * Loads all saved remotes, stores them in the search view model for later MatchProgramTask checks,
 * and posts the unique name that uniqueRemoteName derives from the keyword. The list is stored by
 * plain assignment on the worker thread, not through postValue.
 */
package app.remote.test;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.RemoteControl;

import java.util.ArrayList;

public final class SearchProgramsTask implements  Runnable {
    public final SearchViewModel viewModel;
    public final  String keyword;
    public SearchProgramsTask(SearchViewModel vm, String text) {
        viewModel = vm;
        keyword = text;
    }

    @Override
    public void run() {
        ArrayList<com.seldeno.app.model.entity.RemoteEntity> programs = KKDataBase.getInstance().getUserDeviceDao().getAll();
        viewModel.programs = programs;
        String resultName = RemoteControl.uniqueRemoteName(keyword, programs);
        viewModel.resultLiveData.postValue(resultName);
    }
}
