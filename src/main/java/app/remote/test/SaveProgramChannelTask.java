/*
 * Binds a saved remote to the TV remote with id channelId. It looks that remote up, posts it to
 * the detail view model, and then creates or updates the local remote's channel record with the
 * binding. If the TV remote is not found, it does nothing.
 */
package app.remote.test;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.entity.ChannelNumberEntity;
import com.seldeno.app.model.entity.RemoteEntity;

public final class SaveProgramChannelTask implements Runnable {
    public final ProgramDetailViewModel viewModel;
    public final int channelId;
    public final RemoteEntity program;

    public SaveProgramChannelTask(ProgramDetailViewModel vm, int chanId, RemoteEntity localProgram) {
        viewModel = vm;
        channelId = chanId;
        program = localProgram;
    }

    @Override
    public void run() {
        RemoteEntity chanProgram = RemoteControl.findRemote(channelId);
        if (chanProgram == null) {
            return;
        }
        viewModel.programLiveData.postValue(chanProgram);
        // The first binding inserts a new record and stores the generated row id in extId; later
        // bindings only update the bound id.
        if (program.channelNumber == null) {
            program.channelNumber = new ChannelNumberEntity();
            program.channelNumber.bindTvDid = channelId;
            program.channelNumber.deviceId = program.deviceId;
            long uid = KKDataBase.getInstance().getGroupDao().insert(program.channelNumber);
            // The DAO returns the row id as a long, which is narrowed to int here.
            program.channelNumber.extId = (int) uid;
        } else {
            program.channelNumber.bindTvDid = channelId;
            KKDataBase.getInstance().getGroupDao().update(program.channelNumber);
        }
    }
}
