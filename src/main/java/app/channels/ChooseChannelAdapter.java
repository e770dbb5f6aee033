/*
 * Shows channels by name in a single-choice list, drawing a check mark only on the row whose
 * position equals checkedPosition. Both bind entry points of the base adapter route to
 * bindChannel, so either path draws the row the same way.
 */
package app.channels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseViewHolder;
import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;
import com.seldeno.app.data.api.LineupData;
import com.zte.remotecontroller.R;

public final class ChooseChannelAdapter extends SimpleAdapter {

        /**
         * -1 matches no position, so nothing is checked; the mark only moves when rows are bound
         * again.
         */
        public int checkedPosition = -1;

        @Override
        public final int getLayoutRes() {
            return R.layout.adapter_choose_channel;
        }

        @Override
        public final void bindView(ViewGroup parent, View view, Object item, BaseViewHolder holder, int position) {
            bindChannel((LineupData.Chnnum) item, (SparseViewHolder) holder, position);
        }

        @Override
        public final void bindItemView(ViewGroup parent, View view, Object item, SparseViewHolder holder, int position) {
            bindChannel((LineupData.Chnnum) item, holder, position);
        }

        public final void bindChannel(LineupData.Chnnum item, SparseViewHolder holder, int position) {
            LineupData.Chnnum channel = item;
            TextView nameText = holder.getTextView(R.id.tv);
            nameText.setText(channel.name);
            ImageView chooseIcon = holder.getImageView(R.id.iv_checked);
            // The transparent colour clears the mark on every other row, including recycled views
            // that showed it before.
            chooseIcon.setImageResource(checkedPosition == position ? R.drawable.eidt_select_chanel_icon : android.R.color.transparent);
        }
    }
