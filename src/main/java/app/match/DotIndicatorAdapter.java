/*
 * Draws a row of page-indicator dots, one per index below count. The selected index gets the
 * checked shape and every other dot the normal shape. Changes to count or selected show on the
 * next bind.
 */
package app.match;

import android.view.View;
import android.view.ViewGroup;

import com.seldeno.app.utils.ActivityStarter;
import com.zte.remotecontroller.R;

import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;

public final class DotIndicatorAdapter extends SimpleAdapter {


    /**
     * Number of dots; both getItemCount and the last-dot test read it, so it must be set before
     * binding.
     */
    public int count;
    public int selected = 0;
    @Override
    public final void bindView(ViewGroup group, View view, Object obj, SparseViewHolder holder, int position) {

        holder.findView(R.id.tv_gv_dot)
                .setBackgroundResource(selected == position
                        ? R.drawable.modca_shape_gv_dot_checked : R.drawable.modca_shape_gv_dot_normal);

        // No spacing after the last dot
        if (position != count - 1) {
            // With count 3, positions 0 and 1 get 5dp of right padding and position 2 gets none.
            view.setPadding(0, 0, ActivityStarter.dpToPx(5), 0);
        } else {
            // Explicitly cleared so a recycled view that once held a middle dot loses its padding.
            view.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public final int getItemCount() { return count; }

    @Override
    public final Object getItem(int n) { return n; }

    @Override
    public final int getLayoutRes() { return R.layout.modca_adapter_gv_dots; }
}
