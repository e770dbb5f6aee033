/*
 * Shows one ProgramData2 per row from adapter_channel_item. createItemHolder inflates the row and
 * caches its three text views in a ChannelHolder. bindView fills those views and sets both click
 * listeners each time a row is bound.
 */
package app.channels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zte.remotecontroller.R;

import app.adapter.BaseViewHolder;
import app.adapter.BeanAdapter;
import app.data.ChannelGroup;

/**
 * The channels of one channel tab with what is on now. A tap on the number tunes the set-top
 * box to the channel, a tap elsewhere opens the channel's guide.
 */
public final class ChannelListAdapter extends BeanAdapter<ChannelGroup.ProgramData2, ChannelListAdapter.ChannelHolder> {

    @Override
    public ChannelHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(inflate(parent, R.layout.adapter_channel_item));
    }

    @Override
    public void bindView(ViewGroup parent, View itemView, ChannelGroup.ProgramData2 item, ChannelHolder holder, int position) {
        // A channel number of zero or less shows as blank: 0 gives "" and 12 gives "12".
        holder.channelNum.setText(item.channelNum > 0 ? String.valueOf(item.channelNum) : "");
        holder.channelName.setText(item.channelName);
        // A null programme name becomes "", so the episode suffix is never appended to "null".
        String playing = item.programName == null ? "" : item.programName;
        // Only a positive episode adds a space and the program_episode string formatted with it.
        // Episode 3 appends that string built with 3; episode 0 shows the bare name.
        holder.programName.setText(item.episode > 0 ? playing + " " + itemView.getContext().getString(R.string.program_episode, item.episode) : playing);
        holder.channelNum.setOnClickListener(new ChannelClickListener(item));
        // Both listeners are set anew on every bind, so a recycled row never keeps the previous
        // item's handlers. The guide listener gets the adapter, position and row view rather than
        // the item.
        itemView.setOnClickListener(new EpgChannelClickListener(this, position, itemView));
    }

    public static final class ChannelHolder extends BaseViewHolder {
        public final TextView channelNum;
        public final TextView channelName;
        public final TextView programName;

        public ChannelHolder(View itemView) {
            super(itemView);
            channelNum = itemView.findViewById(R.id.tv_channel_num);
            channelName = itemView.findViewById(R.id.tv_channel_name);
            programName = itemView.findViewById(R.id.tv_program_name);
        }
    }
}
