/*
 * MyListView measured with AT_MOST Integer.MAX_VALUE >> 2 in place of the parent's height spec, so
 * its height follows all of its rows.
 */
package com.seldeno.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WrapListView extends MyListView {
    public WrapListView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public final void onMeasure(final int n, final int n2) {
        super.onMeasure(n, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, Integer.MIN_VALUE));
    }
}
