/*
 * Fills a LinearLayout from a DotIndicatorAdapter the way a RecyclerView would, so the same
 * adapter can draw rows without one. For each of count positions it reuses the child at that
 * index, or creates a holder and appends its view, then binds the position; children past count
 * are left as they are.
 */
package app.device.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.match.DotIndicatorAdapter;

public final class LayoutPopulator {
  public static void populateLayout(LinearLayout linearLayout, DotIndicatorAdapter dotAdapter) {
    int count = dotAdapter.count;
    for (int idx = 0; idx < count; ++idx) {
      View view;
      if (linearLayout.getChildCount() > idx) {
        view = linearLayout.getChildAt(idx);
      } else {
        view = null;
      }

      RecyclerView.ViewHolder holder;

      if (view == null) {
        // Every created row uses view type 0.
        int viewType = 0;
        holder = dotAdapter.onCreateViewHolder(linearLayout, viewType);
        View itemView = holder.itemView;
        // The holder is stored in the view's tag so a later call can recover it when the child is
        // reused; children must therefore have been added by this method.
        itemView.setTag(holder);
        linearLayout.addView(itemView);
      } else {
        holder = (RecyclerView.ViewHolder) view.getTag();
      }
      dotAdapter.onBindViewHolder(holder, idx);
    }
  }
}
