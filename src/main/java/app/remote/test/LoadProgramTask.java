/*
 * Looks up the remote with the given id and posts it as the current program of the IR-data view
 * model; postValue lets this run on a worker thread.
 */
package app.remote.test;

import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.entity.RemoteEntity;

public final class LoadProgramTask implements Runnable {
    public final int programId;
    public final IrDataViewModel viewModel;

    public LoadProgramTask(IrDataViewModel vm, int pId) {
        viewModel = vm;
        programId = pId;
    }

    @Override
    public void run() {
        RemoteEntity program = RemoteControl.findRemote(programId);
        viewModel.currentProgram.postValue(program);
    }
}
