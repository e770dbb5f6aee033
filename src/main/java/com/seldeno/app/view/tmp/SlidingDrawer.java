/*
 * State lives in expanded and tracking. Opening and closing only toggle the content's visibility,
 * with no animation. Both the handle's click listener and performFling route through open and
 * close.
 */
package com.seldeno.app.view.tmp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A drawer in the manner of android.widget.SlidingDrawer, from any side: its first child is the
 * handle, which opens and closes the second, the content. direction is 1 top, 2 bottom, 4 left,
 * 8 right; a fling towards the side closes it.
 */
public class SlidingDrawer extends LinearLayout {
    public interface OnDrawerOpenListener {
    }

    public interface OnDrawerCloseListener {
    }

    public View handle;
    public View content;
    public boolean vertical = true;
    public int direction = 1;
    public int flingVelocity = 1000;
    public boolean expanded;
    public boolean tracking;
    public OnDrawerOpenListener openListener;
    public OnDrawerCloseListener closeListener;

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children always stack top to bottom, handle above content, whatever direction is.
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least two children in the layout: the handle first, then the content.
        handle = getChildAt(0);
        content = getChildAt(1);
        // Starts closed, so the view matches expanded, which defaults to false.
        content.setVisibility(GONE);
        handle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    close();
                } else {
                    open();
                }
            }
        });
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        openListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        closeListener = listener;
    }

    public void open() {
        expanded = true;
        content.setVisibility(VISIBLE);
    }

    public void close() {
        expanded = false;
        content.setVisibility(GONE);
    }

    /** Lays the content out before it moves. */
    public void prepareContent() {
        if (content.isLayoutRequested()) {
            content.requestLayout();
        }
    }

    /** Starts following the handle from position. */
    public void prepareTracking(int position) {
        tracking = true;
    }

    /** Ends a movement: a velocity towards the drawer's side closes it, any other opens it. */
    public void performFling(int position, int velocity, boolean always) {
        // Clearing tracking first means the drawer stops following the handle whichever way the
        // fling goes.
        tracking = false;
        // Directions 1 and 4 close on negative velocity (up or left); directions 2 and 8 close on
        // positive velocity. A velocity of 0 never closes: with direction 1, -500 closes and 0
        // opens.
        boolean closing = direction == 1 || direction == 4 ? velocity < 0 : velocity > 0;
        if (closing) {
            close();
        } else {
            open();
        }
    }
}
