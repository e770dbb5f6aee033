/*
 * Dispatches holder creation and binding to registered ItemBinder delegates keyed by view type.
 * Delegates get keys 0, 1, 2 in the order they are added. Every view type the adapter reports must
 * have a registered key, or SparseArray.get returns null and the call fails.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class GroupedAdapter<Bean, Holder extends BaseViewHolder> extends BeanAdapter<Bean, Holder> {

    public final SparseArray<ItemBinder<Bean, Holder>> delegates = new SparseArray<>();

    @Override
    public final Holder createItemHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).createItemHolder(parent, viewType);
    }

    @Override
    public final void bindView(ViewGroup parent, View itemView, Bean item, Holder holder, int position) {
        delegates.get(getItemViewType(position)).bindView(parent, itemView, item, holder, position);
    }

    public final void addDelegate(ItemBinder<Bean, Holder> delegate) {
        final SparseArray<ItemBinder<Bean, Holder>> delegates = this.delegates;
        delegates.put(delegates.size(), delegate);
    }
}
