/*
 * Click handler for a row of ChannelListAdapter: it reads the item at the stored position when
 * clicked, shows a no-data toast if there is none, and otherwise opens the EPG screen for that
 * channel, using the stored view's context rather than the clicked one.
 */
package app.channels;

import android.view.View;
import android.widget.Toast;

import app.data.ChannelGroup;

import com.seldeno.app.MyApp;
import com.seldeno.app.activity.seltevex.EpgChannelActivity;
import com.zte.remotecontroller.R;

public final class EpgChannelClickListener implements View.OnClickListener {

    public final ChannelListAdapter adapter;
    public final int position;
    public final View view;

    public EpgChannelClickListener(ChannelListAdapter channelListAdapter, int i, View view) {
        adapter = channelListAdapter;
        position = i;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        ChannelGroup.ProgramData2 programData = (ChannelGroup.ProgramData2) adapter.getItem(position);
        if (programData == null) {
            Toast.makeText(this.view.getContext(), MyApp.instance.getResources().getString(R.string.content_text_no_data), 0).show();
        } else {
            // Channel number and HD flag are turned into their decimal strings before being
            // passed.
            EpgChannelActivity.launch(this.view.getContext(), programData.cid, programData.ctry, programData.channelName, programData.channelNum + "", programData.ishd + "");
        }
    }
}
