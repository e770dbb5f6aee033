/*
 * Generic RecyclerView adapter over a mutable list of beans that hands row creation and binding to
 * its ItemBinder methods. onCreateViewHolder asks createItemHolder for a typed holder and wraps it
 * in a BeanViewHolder, together with a weak reference to the parent. onBindViewHolder unwraps both
 * and passes parent, row view, item, typed holder and position to bindView. The base
 * createItemHolder returns null and the base bindView does nothing, so subclasses supply both.
 * List changes made through addAll or replaceAll call notifyDataSetChanged, which rebinds every
 * row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BeanAdapter<Bean, Holder extends BaseViewHolder> extends RecyclerView.Adapter implements ItemBinder<Bean, Holder> {

    /**
     * Public and mutable; direct edits to this list need a later refresh() before rows update.
     */
    public List<Bean> items = new ArrayList<>();

    public AdapterView.OnItemClickListener itemClickListener;

    /**
     * Created lazily from the first parent passed to inflate and reused for every later row.
     */
    public LayoutInflater inflater = null;

    public final View inflate(ViewGroup parent, int resId) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the layout params resolve against it.
        return inflater.inflate(resId, parent, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Bean getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int arg0) {
        // Uses the position as the id, so a row's id shifts when items are inserted or removed
        // before it.
        return arg0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = createItemHolder(parent, viewType);
        final BeanViewHolder res = new BeanViewHolder(holder, holder.itemView);
        // Weak so the holder does not keep the parent alive; bindView may therefore receive a null
        // parent.
        res.parent = new WeakReference<>(parent);
        return res;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeanViewHolder h = (BeanViewHolder) holder;
        BaseViewHolder v = h.holder;
        WeakReference<ViewGroup> viewGroupWeakReference = h.parent;
        bindView(
            viewGroupWeakReference != null ? viewGroupWeakReference.get() : null,
            h.itemView,
            getItem(position),
            (Holder) v,
            position
        );
        // Checked on each bind, so a listener set later applies only to rows bound afterwards;
        // each bind creates a new listener that captures this position.
        if (itemClickListener != null) {
            h.itemView.setOnClickListener(new ItemClickListener(this, h, position));
        }
    }

    public void addAll(List<? extends Bean> items) {
        if (items == null) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, after the items or the adapter's state changed.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void replaceAll(List<? extends Bean> items) {
        // A null list clears the items, but addAll returns early, so no change notification is
        // sent.
        this.items.clear();
        this.addAll(items);
    }

    @Override
    public Holder createItemHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindView(ViewGroup parent, View itemView, Bean item, Holder holder, int position) {

    }
}
