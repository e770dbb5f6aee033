/*
 * Carries out a confirmed delete: removes the channel from the adapter's items and, when the
 * dialog's check box is ticked, shifts later channel numbers down to close the gap. It then sets
 * pendingAction to 2 and dismisses the dialog.
 */
package app.channels;

import android.widget.CompoundButton;

import app.dialog2.ConfirmDialog;
import com.seldeno.app.data.api.LineupData;

public final class DeleteConfirmListener implements ConfirmDialog.OnConfirmListener {

    public final ChannelEditAdapter adapter;
    public final LineupData.Chnnum channel;

    @Override
    public final void onConfirm(ConfirmDialog dialog) {
        ChannelEditAdapter adapter = this.adapter;
        // List.remove(Object) matches with equals and removes only the first match.
        adapter.items.remove(channel);
        adapter.refresh();
        final CompoundButton checkBox = dialog.checkBox;
        // A missing check box counts as unticked, so no numbers change.
        boolean modify = checkBox != null && checkBox.isChecked();
        if (modify) {
            // Example: deleting channel 5 with the box ticked turns the remaining channels 6 and 7
            // into 5 and 6, while 1 to 4 keep their numbers.
            for (LineupData.Chnnum ch : (java.util.List<LineupData.Chnnum>) adapter.items) {
                if (ch.num > channel.num) ch.num--;
            }
        }
        adapter.refresh();
        adapter.pendingAction = 2;
        dialog.dismiss();
    }

    public DeleteConfirmListener(ChannelEditAdapter adapter, LineupData.Chnnum channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

}
