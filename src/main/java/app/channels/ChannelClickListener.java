/*
 * Click handler tied to one channel record; on click it opens the remote screen for that channel's
 * number, and does nothing when the number is zero or negative.
 */
package app.channels;

import android.content.Context;
import android.view.View;

import app.data.ChannelGroup;
import state.AppState;

import com.seldeno.app.model.control.RemoteSaveTask;

public final class ChannelClickListener implements View.OnClickListener {

    public final ChannelGroup.ProgramData2 channel;

    public ChannelClickListener(ChannelGroup.ProgramData2 channel) {
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        int remoteId = channel.channelNum;
        if (remoteId > 0) {
            Context context = view.getContext();
            RemoteSaveTask remoteSaveTask = AppState.saveTask;
            // The channel number is passed on as its decimal string.
            AppState.openRemote(context, String.valueOf(remoteId));
        }
    }
}
