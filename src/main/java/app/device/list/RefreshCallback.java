/*
 * Used as a KKTask consumer: when onPostUI runs, it ignores the task's result and reloads the
 * activity's favorites by running a LoadFavoritesTask on deviceViewModel in the background.
 */
package app.device.list;

import com.seldeno.app.MainActivity;
import com.seldeno.app.utils.task.KKTask;
import app.util.callback.PostUiCallback;
import app.remote.test.LoadFavoritesTask;
import app.remote.test.ProgramListViewModel;

public final class RefreshCallback implements PostUiCallback {
    public final MainActivity activity;

    @Override
    public final void onPostUI(Object obj) {
        ProgramListViewModel programListViewModel = this.activity.deviceViewModel;
        KKTask.executeInBackground(new LoadFavoritesTask(programListViewModel));
    }

    public RefreshCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
