/*
 * Shows ProgramData2 entries, such as those ProgramParser builds, in rows from
 * adapter_program_item. createItemHolder inflates the row into a ProgramHolder. bindView writes
 * the programme, channel name and number into it and sets the number's tune listener and the row's
 * details listener.
 */
package app.channels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zte.remotecontroller.R;

import app.adapter.BaseViewHolder;
import app.adapter.BeanAdapter;
import app.data.ChannelGroup;
import app.ui.menu.SelteVexDetailLauncher;

/**
 * The programmes of one wall tab: the programme, its episode and the channel showing it. A tap on
 * the number tunes the set-top box to the channel, a tap elsewhere opens the programme's details.
 */
public final class ProgramAdapter extends BeanAdapter<ChannelGroup.ProgramData2, ProgramAdapter.ProgramHolder> {

    @Override
    public ProgramHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ProgramHolder(inflate(parent, R.layout.adapter_program_item));
    }

    @Override
    public void bindView(ViewGroup parent, View itemView, ChannelGroup.ProgramData2 item, ProgramHolder holder, int position) {
        // sn is used whenever it is not null, even if it is empty; name is the fallback only for a
        // null sn.
        String name = item.sn != null ? item.sn : item.name;
        // Only a positive epi appends the formatted program_episode string; epi 0 shows the name
        // alone.
        holder.programName.setText(item.epi > 0 ? name + " " + itemView.getContext().getString(R.string.program_episode, item.epi) : name);
        holder.channelName.setText(item.channelName);
        // Same blank rule as the channel list: a number of zero or less shows "".
        holder.channelNum.setText(item.channelNum > 0 ? String.valueOf(item.channelNum) : "");
        holder.channelNum.setOnClickListener(new ChannelClickListener(item));
        // The lambda captures item, so the details that open are those of the entry bound at this
        // moment, opened with the clicked view's context and the argument 1.
        itemView.setOnClickListener(v -> SelteVexDetailLauncher.openProgramDetails(item, v.getContext(), 1));
    }

    public static final class ProgramHolder extends BaseViewHolder {
        public final TextView programName;
        public final TextView channelName;
        public final TextView channelNum;

        public ProgramHolder(View itemView) {
            super(itemView);
            programName = itemView.findViewById(R.id.tv_program_name);
            channelName = itemView.findViewById(R.id.tv_channel_name);
            channelNum = itemView.findViewById(R.id.tv_channel_num);
        }
    }
}
