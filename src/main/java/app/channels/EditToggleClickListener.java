/*
 * Expands or collapses the operation panel of one edit row. The current state is read from the
 * panel's visibility at click time; expanding records the channel in the adapter's editingChannel,
 * collapsing clears it, and this row's views are switched at once to what bindView would draw.
 * Because bindView collapses every row whose channel is not editingChannel, only one row stays
 * expanded once rows are bound again.
 */
package app.channels;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.app.data.api.LineupData;
import com.zte.remotecontroller.R;

public final class EditToggleClickListener implements View.OnClickListener {


    public final ChannelEditAdapter adapter;
    public final ChannelEditAdapter.ChannelEditViewHolder holder;
    public final LineupData.Chnnum channel;
    public final int position;
    public final ViewGroup parent;

    @Override
    public final void onClick(View view) {
        // Every toggle also hides the search button, since -1 matches no row.
        this.adapter.selectedPosition = -1;
        if (holder.operationLayout.getVisibility() == View.VISIBLE) {
            this.adapter.editingChannel = null;
            holder.operationLayout.setVisibility(View.GONE);
            holder.showButton.setVisibility(View.INVISIBLE);
            holder.editIcon.setImageResource(R.drawable.channeleidt_eidt_normal);
        } else {
            this.adapter.editingChannel = channel;
            holder.operationLayout.setVisibility(View.VISIBLE);
            holder.showButton.setVisibility(View.VISIBLE);
            holder.editIcon.setImageResource(R.drawable.channeleidt_eidt_presseed);
        }
        // editingChannel is already updated, so rows bound by this refresh keep the state set
        // above.
        adapter.refresh();
        // When the toggled row is the last one, scrolling to it brings its newly shown panel into
        // view; parent must be a RecyclerView for the cast below.
        int lastPosition = adapter.getItemCount() - 1;
        if (this.position == lastPosition)
            ((RecyclerView) this.parent).scrollToPosition(this.position);
    }

    public EditToggleClickListener(ChannelEditAdapter adapter, ChannelEditAdapter.ChannelEditViewHolder holder, LineupData.Chnnum channel, int position, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.channel = channel;
        this.position = position;
        this.parent = parent;
    }
}
