/*
 * RecyclerView laid out as a grid. Its column count and spacing come from the myGridView styleable
 * and are applied once in the constructor through a GridLayoutManager and a GridSpacingDecoration.
 */
package com.seldeno.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.app.utils.ActivityStarter;
import com.zte.remotecontroller.R;

import com.seldeno.app.uikit.StyleAttrs;
import decoration.GridSpacingDecoration;

public class MyGridView extends RecyclerView
{
    public int spanCount;
    public int itemSpacing;
    public int outerSpacing;
    public int innerSpacing;

    public MyGridView(final Context context, final AttributeSet set) {
        super(context, set, R.attr.myListStyle);
        this.spanCount = 3;
        // Without attributes the spacing is 20 raw pixels, while with attributes its default is 10
        // dp.
        this.itemSpacing = 20;
        this.outerSpacing = 0;
        if (set != null) {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleAttrs.myGridView);
            // Attribute indexes follow StyleAttrs.myGridView. getDefaultSpanCount is called from
            // this constructor, so a subclass override runs before that subclass's own fields are
            // set.
            this.spanCount = obtainStyledAttributes.getInt(1, this.getDefaultSpanCount());
            this.itemSpacing = obtainStyledAttributes.getDimensionPixelSize(3, ActivityStarter.dpToPx(10));
            this.outerSpacing = obtainStyledAttributes.getDimensionPixelSize(2, 0);
            this.innerSpacing = obtainStyledAttributes.getDimensionPixelSize(0, 0);
            obtainStyledAttributes.recycle();
        }
        final GridLayoutManager layoutManager = new GridLayoutManager(context, this.spanCount);
        this.addItemDecoration(new GridSpacingDecoration(this.spanCount, this.innerSpacing, this.itemSpacing, this.outerSpacing));
        this.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        this.setOverScrollMode(2);
    }

    public int getDefaultSpanCount() {
        return 3;
    }

    public int getSpanCount() {
        return this.spanCount;
    }

    /**
     * Changes only the field; the layout manager and decoration keep the count from construction.
     */
    public void setSpancount(final int spanCount) {
        this.spanCount = spanCount;
    }
}
