package com.seldeno.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zte.remotecontroller.R;

import app.adapter.BeanAdapter;

public class MyListView extends RecyclerView {
    public MyListView(final Context context, final AttributeSet set) {
        super(context, set, R.attr.myListStyle);
        this.getContext();
        // 1 is VERTICAL.
        this.setLayoutManager(new LinearLayoutManager(1));
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Has effect only when a BeanAdapter is already set, so set the adapter first.
     */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener onItemClickListener) {
        if (this.getAdapter() instanceof BeanAdapter) {
            ((BeanAdapter) this.getAdapter()).onItemClickListener = onItemClickListener;
        }
    }

    public void setSelection(final int position) {
        this.scrollToPosition(position);
        // place the item at the top with no offset and drop any pending saved anchor
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.getLayoutManager();
        linearLayoutManager.mPendingScrollPosition = position;
        linearLayoutManager.mPendingScrollPositionOffset = 0;
        LinearLayoutManager.SavedState savedState = linearLayoutManager.mPendingSavedState;
        if (savedState != null) {
            // Clearing the saved anchor stops a pending restored state from overriding this
            // position.
            savedState.mAnchorPosition = -1;
        }
        linearLayoutManager.requestLayout();
    }
}
