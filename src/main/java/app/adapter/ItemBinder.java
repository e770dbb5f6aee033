/*
 * Contract for creating a row holder for a view type and binding an item into it.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface ItemBinder<Bean, Holder extends BaseViewHolder> {
    Holder createItemHolder(ViewGroup parent, int viewType);
    void bindView(ViewGroup parent, View itemView, Bean item,
                  Holder holder, int position);
}
