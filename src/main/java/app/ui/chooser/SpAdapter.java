/*
 * RecyclerView adapter for the operator list. Rows exist only when viewMode is 1: one per spList
 * entry, each showing the operator name. Tapping a row calls itemClickListener when one is set at
 * bind time; otherwise a SpClickListener runs, which reads areaId and requestCode back from this
 * adapter when clicked.
 */
package app.ui.chooser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.app.data.SpList;
import com.zte.remotecontroller.R;

import java.util.List;

public final class SpAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * SpClickListener reads this on each click, so changing it also affects rows that are already
     * bound.
     */
    public int areaId;
    public final int requestCode;
    public int viewMode;
    public List<SpList.Sp> spList;
    /** Set through MyListView.setOnItemClickListener; rows then report to it instead of opening the operator. */
    public AdapterView.OnItemClickListener itemClickListener;

    @Override
    public final int getItemCount() {
        // Any viewMode other than 1, or a null spList, gives zero rows, so nothing is bound in
        // those modes.
        return viewMode == 1
                ? (spList != null ? spList.size() : 0)
                : 0;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so they do not stay attached to an operator when the list changes.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so layout params on the XML root are not
        // applied.
        return new SpViewHolder(View.inflate(context, R.layout.adapter_chooseoprater, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SpViewHolder spViewHolder = (SpViewHolder) holder;
        TextView nameView = spViewHolder.nameView;

        if (viewMode == 1) {

            SpList.Sp sp = spList.get(position);
            nameView.setText(sp.spName);

            // The lambda passes the bind-time position as both position and id, matching
            // getItemId, with a null parent. If rows move without a rebind, that position is out
            // of date.
            spViewHolder.itemView
                    .setOnClickListener(itemClickListener != null ? v -> itemClickListener.onItemClick(null, v, position, position) : new SpClickListener(this, sp));

        }
        else if (viewMode == 2) {
            throw null;
        }
        else if (viewMode == 3) {
            throw null;
        }
        else if (viewMode == 4) {
            throw null;
        }
    }

    public SpAdapter(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    // ---------------------------------------------------------------------
    // SpViewHolder
    // ---------------------------------------------------------------------

    public static final class SpViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;

        public SpViewHolder(View item) {
            super(item);
            nameView =
                    item.findViewById(R.id.text_oprater);
        }
    }
}
