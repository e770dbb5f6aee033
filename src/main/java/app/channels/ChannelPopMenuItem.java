/*
 * Binds the rows of a channel popup menu: each row looks its channel up again in the shared
 * channel index by cid, HD flag and country, shows the name from that record with an HD badge at
 * its end when flagged, and hides the divider under the last row.
 */
package app.channels;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;
import app.data.ChannelGroup;
import state.AppState;
import state.ChannelIndex;

import com.seldeno.app.utils.ActivityStarter;
import com.zte.remotecontroller.R;

public final class ChannelPopMenuItem extends SimpleAdapter<ChannelGroup.ProgramData2> {

    @Override
    public final int getLayoutRes() {
        return R.layout.layout_channels_popmenu_item;
    }

    @Override
    public final void bindItemView(ViewGroup recyclerView, View rootView, ChannelGroup.ProgramData2 program, SparseViewHolder viewHolder, int pos) {
        super.bindItemView(recyclerView, rootView, program, viewHolder, pos);
        TextView channelNameView = (TextView)viewHolder.findView(R.id.popmenu_item_tv);
        View bottomLine = viewHolder.findView(R.id.popmenu_item_line);
        ChannelIndex channelIndex = AppState.channelIndex;
        ChannelGroup.ProgramData2 realProgram = channelIndex.findProgram(program.cid, program.ishd, program.ctry);
        channelNameView.setText(realProgram.channelName);

        // hd or not
        if(realProgram.ishd == 1) {
            Drawable drawable = rootView.getContext().getResources().getDrawable(R.drawable.seltevex_hd);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without them the badge has no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            channelNameView.setCompoundDrawables(null,null,drawable, null);
            channelNameView.setCompoundDrawablePadding(ActivityStarter.dpToPx(7));
        } else {
            // Rows are reused, so the badge is cleared here, or an HD icon from an earlier row
            // would stay.
            channelNameView.setCompoundDrawables(null,null,null, null);
        }

        if (pos == getItemCount() -1) {
            // INVISIBLE rather than GONE keeps the line's space, so the last row keeps the same
            // height as the others.
            bottomLine.setVisibility(View.INVISIBLE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }
}
