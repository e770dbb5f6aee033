/*
 * Wraps a typed BaseViewHolder so RecyclerView can hold it, plus a weak reference to the parent it
 * was created in.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public final class BeanViewHolder extends RecyclerView.ViewHolder {

    public final BaseViewHolder holder;
    public WeakReference<ViewGroup> parent;

    public BeanViewHolder(BaseViewHolder holder, View itemView) {
        super(itemView);
        this.holder = holder;
    }

}
