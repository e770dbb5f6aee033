/*
 * Grid view whose height is measured to fit all rows; layout passes straight through to GridView.
 */
package com.seldeno.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewEx extends GridView
{
    public GridViewEx(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public final void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.onLayout(b, n, n2, n3, n4);
    }

    public final void onMeasure(final int n, final int n2) {
        // The AT_MOST spec (Integer.MIN_VALUE carries that mode) with size Integer.MAX_VALUE >> 2
        // replaces the parent's height limit, so GridView measures every row and takes their full
        // height.
        super.onMeasure(n, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
