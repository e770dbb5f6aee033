/*
 * Holds the root view of one list row for the adapters in this package.
 */
package app.adapter;

import android.view.View;

public class BaseViewHolder {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
