/*
 * Asks for confirmation before deleting one channel; nothing changes on the click itself. It
 * builds a ConfirmDialog whose message is the delete prompt followed by the channel name and a
 * question mark, and whose check box text begins with the channel number, then shows it under the
 * tag delete. The removal and any renumbering are done by the DeleteConfirmListener attached as
 * the dialog's confirm listener.
 */
package app.channels;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import base.BaseActivity;
import app.dialog2.ConfirmDialog;
import com.seldeno.app.MyApp;
import com.seldeno.app.data.api.LineupData;
import com.zte.remotecontroller.R;

public final class DeleteClickListener implements View.OnClickListener {

    public final ChannelEditAdapter adapter;
    public final LineupData.Chnnum channel;

    @Override
    public final void onClick(View v) {

        // The view's context must be a BaseActivity, whose support fragment manager hosts the
        // dialog; any other context throws ClassCastException.
        BaseActivity activity = (BaseActivity) v.getContext();
        ChannelEditAdapter adapter = this.adapter;

        final String message = MyApp.instance.getResources().getString(R.string.text_lineupedit_isdelete) + channel.name + "?";

        final String checkText = channel.num + MyApp.instance.getResources().getString(R.string.text_lineupedit_zdj);

        final ConfirmDialog.OnConfirmListener onConfirmListener = new DeleteConfirmListener(adapter, channel);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ConfirmDialog confirmDialog = new ConfirmDialog();
        Bundle args = new Bundle();
        // Confirm, cancel and title are put as null; only the message and the check box text are
        // supplied.
        args.putString("sconfirm", null);
        args.putString("scancel", null);
        args.putString("smessage", message);
        args.putString("scheck", checkText);
        args.putString("stitle", null);
        // The listener goes on the field rather than into the arguments bundle, so it is not part
        // of the saved arguments.
        confirmDialog.confirmListener = onConfirmListener;
        confirmDialog.setArguments(args);
        confirmDialog.show(fragmentManager, "delete");
    }

    public DeleteClickListener(ChannelEditAdapter adapter, LineupData.Chnnum channel) {
        this.adapter = adapter;
        this.channel = channel;
    }


}
