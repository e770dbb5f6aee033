/*
 * MyGridView whose height is capped by the wrapGridView max-height attribute, which defaults to
 * Integer.MAX_VALUE >> 2 pixels.
 */
package com.seldeno.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.seldeno.app.uikit.StyleAttrs;

public class WrapGridView extends MyGridView {
    public int maxHeight;

    public WrapGridView(final Context context, final AttributeSet set) {
        super(context, set);
        this.maxHeight = Integer.MAX_VALUE >> 2;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleAttrs.wrapGridView);
        this.maxHeight = obtainStyledAttributes.getDimensionPixelSize(0, Integer.MAX_VALUE >> 2);
        obtainStyledAttributes.recycle();
    }

    public final void onMeasure(final int n, final int n2) {
        // The parent's height spec is replaced by AT_MOST maxHeight, so the grid grows with its
        // rows up to that cap.
        super.onMeasure(n, View.MeasureSpec.makeMeasureSpec(this.maxHeight, Integer.MIN_VALUE));
    }
}
