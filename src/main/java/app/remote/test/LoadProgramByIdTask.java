/*
 * Looks up one saved remote by id and posts it to the detail view model, which may receive null
 * when no remote matches; postValue allows any thread.
 */
package app.remote.test;

import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.entity.RemoteEntity;

public final class LoadProgramByIdTask implements Runnable {
    public final ProgramDetailViewModel viewModel;
    public final int mProgId;

    public LoadProgramByIdTask(ProgramDetailViewModel vm, int id) {
        viewModel = vm;
        mProgId = id;
    }

    @Override
    public void run() {
        RemoteEntity program = RemoteControl.findRemote(mProgId);
        viewModel.programLiveData.postValue(program);
    }
}
