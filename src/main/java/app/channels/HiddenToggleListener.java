/*
 * Flips a channel's hidden flag, where 1 becomes 0 and any other value becomes 1, then refreshes
 * the adapter and sets its pendingAction to 1.
 */
package app.channels;

import android.view.View;

import com.seldeno.app.data.api.LineupData;

public final class HiddenToggleListener implements View.OnClickListener {

    public final ChannelEditAdapter adapter;
    public final LineupData.Chnnum channel;

    @Override
    public final void onClick(View view) {
        if (channel.hidden == 1)
            this.channel.hidden = 0;
        else
            this.channel.hidden = 1;
        this.adapter.refresh();
        adapter.pendingAction = 1;
    }

    public HiddenToggleListener(ChannelEditAdapter adapter, LineupData.Chnnum channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

}
