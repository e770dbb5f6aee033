/*
 * Posts true when the keyword is already a unique remote name, meaning uniqueRemoteName returns it
 * unchanged when checked against the list that SearchProgramsTask stored in the view model.
 */
package app.remote.test;

import com.seldeno.app.model.control.RemoteControl;

public final class MatchProgramTask implements  Runnable {
    public final SearchViewModel viewModel;
    public final  String keyword;
    public MatchProgramTask(SearchViewModel vm, String text) {
        viewModel = vm;
        keyword = text;
    }

    @Override
    public void run() {
        String resultName = RemoteControl.uniqueRemoteName(keyword, viewModel.programs);
        viewModel.matchResult.postValue(resultName.equals(keyword));
    }
}
