/*
 * Forwards a row click to the adapter's AdapterView-style listener, passing no AdapterView, the
 * row view, and the bound position as both position and id.
 */
package app.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final BeanAdapter adapter;
    public final BeanViewHolder holder;
    public final int position;

    public ItemClickListener(BeanAdapter adapter, BeanViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View arg0) {
        adapter.itemClickListener.onItemClick(null, holder.itemView, position, position);
    }
}
