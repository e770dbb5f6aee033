package com.seldeno.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zte.remotecontroller.R;

import app.adapter.BeanAdapter;
import app.ui.chooser.SpAdapter;

public class MyListView extends RecyclerView {
    public MyListView(final Context context, final AttributeSet set) {
        super(context, set, R.attr.myListStyle);
        this.setLayoutManager(new LinearLayoutManager(context));
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Has effect only when a BeanAdapter or SpAdapter is already set, so set the adapter first.
     */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener onItemClickListener) {
        if (this.getAdapter() instanceof BeanAdapter) {
            ((BeanAdapter) this.getAdapter()).itemClickListener = onItemClickListener;
        }
        if (this.getAdapter() instanceof SpAdapter) {
            ((SpAdapter) this.getAdapter()).itemClickListener = onItemClickListener;
        }
    }

    public void setSelection(final int position) {
        // place the item at the top with no offset
        ((LinearLayoutManager) this.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }
}
