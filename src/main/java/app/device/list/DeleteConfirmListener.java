/*
 * Runs a remote's deletion once the user confirms the delete dialog opened from the device list's
 * long-press menu. onConfirm reads the entity held by the parent PopMenuCallback's
 * DeviceLongClickListener and hands a RemoteDeleteTask to a KKTask bound to the activity. A
 * PostUiCallback is set as that task's consumer: it reloads favorites in the background and drops
 * the row from the adapter's items before notifying the adapter.
 */
package app.device.list;

import com.seldeno.app.MainActivity;
import com.seldeno.app.model.control.RemoteDeleteTask;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.ShortcutHelper;
import com.seldeno.app.utils.task.KKTask;
import app.device.list.DeviceListAdapter.DeviceLongClickListener;
import app.device.list.DeviceListAdapter.DeviceLongClickListener.PopMenuCallback;
import app.util.callback.PostUiCallback;
import app.dialog3.ConfirmDialog;
import app.remote.test.LoadFavoritesTask;
import app.remote.test.ProgramListViewModel;

public final class DeleteConfirmListener implements ConfirmDialog.ConfirmListener {
    public final PopMenuCallback parent;
    public final MainActivity activity;

    @Override
    public final boolean onConfirm(ConfirmDialog confirmDialog) {
        RemoteEntity remoteEntity = this.parent.longClickListener.entity;
        MainActivity mainActivity = this.activity;
        ShortcutHelper shortcutHelper = new ShortcutHelper(mainActivity, remoteEntity);
        PostUiCallback deletedCallback = new PostUiCallback() {
            @Override
            public final void onPostUI(Object obj) {
                ProgramListViewModel programListViewModel = DeleteConfirmListener.this.activity.deviceViewModel;
                KKTask.executeInBackground(new LoadFavoritesTask(programListViewModel));
                DeviceLongClickListener deviceLongClickListener = DeleteConfirmListener.this.parent.longClickListener;
                DeviceListAdapter deviceListAdapter = deviceLongClickListener.adapter;
                // Removal uses the row index captured when the row was bound, and
                // notifyDataSetChanged then redraws the whole list.
                deviceListAdapter.items.remove(deviceLongClickListener.position);
                deviceListAdapter.notifyDataSetChanged();
            }
        };
        KKTask task = new KKTask<>(mainActivity);
        task.producer = new RemoteDeleteTask(remoteEntity, shortcutHelper);
        task.consumer = deletedCallback;
        task.startTask();
        // Shortcut removal is called right after startTask rather than from the consumer, so it
        // does not wait for the delete result.
        shortcutHelper.removeShortcut();
        return false;
    }

    public DeleteConfirmListener(PopMenuCallback popMenuCallback, MainActivity mainActivity) {
        this.parent = popMenuCallback;
        this.activity = mainActivity;
    }
}
