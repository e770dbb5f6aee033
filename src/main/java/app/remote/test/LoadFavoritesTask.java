/*
 * Reads every saved remote from the user-device DAO and posts the list to the list view model;
 * postValue lets it run on a worker thread.
 */
package app.remote.test;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;

import java.util.ArrayList;

public final class LoadFavoritesTask implements Runnable {
    public final ProgramListViewModel viewModel;

    public LoadFavoritesTask(ProgramListViewModel vm) {
        viewModel = vm;
    }

    @Override
    public void run() {
        ArrayList<RemoteEntity> list = KKDataBase.getInstance().getUserDeviceDao().getAll();
        viewModel.programListData.postValue(list);
    }
}
