/*
 * Raw ItemBinder that inflates the layout from getLayoutRes into a SparseViewHolder and passes
 * each item to bindItem; subclasses override those two methods.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutBindingAdapter implements ItemBinder {

    public LayoutInflater inflater;

    public int getLayoutRes() {
        throw null;
    }

    public void bindItem(Object item, SparseViewHolder holder) {
    }

    public SparseViewHolder createHolder(ViewGroup parent, int type) {
        int resId = getLayoutRes();
        if (inflater == null) {
            // The inflater comes from the first parent's context and is reused afterwards.
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(resId, parent, false);
        return new SparseViewHolder(view);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void bindView(ViewGroup parent, View view, Object item, BaseViewHolder holder, int position) {
        // The cast expects the holder to have come from createHolder.
        bindItem(item, (SparseViewHolder) holder);
    }

}
