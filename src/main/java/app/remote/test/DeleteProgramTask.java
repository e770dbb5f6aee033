/*
 * Unbinds a saved remote from its TV by setting the channel record's bound id to -1, storing the
 * record through the group DAO and posting null to the detail view model; postValue lets it run on
 * a worker thread.
 */
package app.remote.test;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;

public final class DeleteProgramTask implements Runnable {
    public final ProgramDetailViewModel viewModel;
    public final RemoteEntity program;

    public DeleteProgramTask(ProgramDetailViewModel vm, RemoteEntity rp) {
        viewModel = vm;
        program = rp;
    }

    @Override
    public void run() {
        // program.channelNumber must be non-null here, or this assignment throws before anything
        // is stored.
        program.channelNumber.bindTvDid = -1;
        KKDataBase.getInstance().getGroupDao().update(program.channelNumber);
        viewModel.programLiveData.postValue(null);
    }
}
