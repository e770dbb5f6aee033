/*
 * Adapter delegate for the header row at the top of the brand list. It inflates the header layout,
 * wraps it in BrandViewHolder, and sets the title from the row's count. BrandListAdapter registers
 * it only when mode is not 1, and puts an IndexedValue(0, null, 0) at position 0 for it to bind.
 */
package app.ui.chooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BaseViewHolder;
import app.adapter.LayoutBindingAdapter;
import app.device.list.IndexedValue;

import com.zte.remotecontroller.R;

public final class BrandHeaderAdapter
        extends LayoutBindingAdapter {

    @Override
    public final BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {

        // The inflater is created from the first parent it sees and kept in the inherited field
        // for every later row.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        View view = this.inflater.inflate(
                R.layout.headview_choosetvbrand,
                parent,
                false
        );

        // The header reuses BrandViewHolder, so titleView is only usable if the header layout has
        // an R.id.title view.
        return new BrandListAdapter.BrandViewHolder(view);
    }

    @Override
    public final void bindView(ViewGroup parent,
                               View view,
                               Object item,
                               BaseViewHolder holder,
                               int position) {

        IndexedValue<?> indexedItem =
                (IndexedValue<?>) item;

        BrandListAdapter.BrandViewHolder brandViewHolder =
                (BrandListAdapter.BrandViewHolder) holder;

        int type = indexedItem.count;

        // Count 0 shows header_text_common and count 1 shows header_text_search. Any other count
        // leaves whatever text a recycled view already had.
        if (type == 0) {

            TextView titleView = brandViewHolder.titleView;

            titleView.setText(
                    com.zte.remotecontroller.R.string.header_text_common
            );

        } else if (type == 1) {

            TextView titleView = brandViewHolder.titleView;

            titleView.setText(
                    com.zte.remotecontroller.R.string.header_text_search
            );
        }
    }
}
