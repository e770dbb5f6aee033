/*
 * Row holder that caches child view lookups by id, so findViewById on the root runs once per id
 * instead of on every bind.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SparseViewHolder extends BaseViewHolder {
    public final SparseArray<View> sparseArray = new SparseArray<View>();

    public SparseViewHolder(View rootView) {
        super(rootView);
    }

    public final TextView getTextView(int viewId) {
        return (TextView) findView(viewId);
    }

    public final ImageView getImageView(int viewId) {
        return (ImageView) findView(viewId);
    }

    public final View findView(int viewId) {

        View view = sparseArray.get(viewId);
        // A lookup that found nothing is stored as null, so it repeats on the next call.
        if (view == null) {
            if (itemView == null) {
                // itemView is final, so this fires only when null was passed to the constructor.
                throw new RuntimeException("SparseViewHolder:rootView引用已经被清除");
            }
            view = itemView.findViewById(viewId);
            sparseArray.put(viewId, view);
        }
        return view;
    }

    public final void setText(int resId, String text) {
        getTextView(resId).setText(text);
    }
}
