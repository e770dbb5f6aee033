/*
 * BeanAdapter for a single layout: createItemHolder inflates getLayoutRes into a SparseViewHolder,
 * and bindView forwards to bindItemView, which subclasses override.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

public class SimpleAdapter<Bean> extends BeanAdapter<Bean, SparseViewHolder> {

    public int getLayoutRes() {
        throw null;
    }

    public void bindItemView(ViewGroup parent, View view, Bean item, SparseViewHolder holder, int position) {

    }

    public SparseViewHolder createHolder(ViewGroup parent, int type) {
        View view;
        // A layout id of -1 means nothing is inflated and the holder is null.
        if (-1 != getLayoutRes()) {
            view = inflate(parent, getLayoutRes());
            return new SparseViewHolder(view);
        }
        return null;
    }

    @Override
    public SparseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void bindView(ViewGroup parent, View view, Bean item, SparseViewHolder holder, int position) {
        bindItemView(parent, view, item, holder, position);
    }
}
