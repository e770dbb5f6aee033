/*
 * Writes the edited remote through the user-device DAO, then posts the same object to the list
 * view model so observers see the saved version.
 */
package app.remote.test;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;

public final class SaveProgramTask implements Runnable {
    public final ProgramListViewModel viewModel;

    public final RemoteEntity program;

    public SaveProgramTask(ProgramListViewModel vm, RemoteEntity localProgram) {
        viewModel = vm;
        program = localProgram;
    }

    @Override
    public void run() {
        KKDataBase.getInstance().getUserDeviceDao().update(program);
        viewModel.programData.postValue(program);
    }
}
