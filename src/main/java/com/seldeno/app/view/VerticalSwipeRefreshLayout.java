/*
 * SwipeRefreshLayout that lets its children keep mainly horizontal drags. The down point is
 * remembered, and once a move proves horizontal, the rest of that gesture is not intercepted.
 */
package com.seldeno.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout
{
    public float downY;
    public float downX;
    public boolean intercepted;
    public final int touchSlop;

    public VerticalSwipeRefreshLayout(final Context context, final AttributeSet set) {
        super(context, set);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Horizontal drags beyond the touch slop are left to the children.
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        // Actions 0 to 3 are DOWN, UP, MOVE and CANCEL; DOWN records the start point, and UP or
        // CANCEL clears the flag.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        this.intercepted = false;
                    }
                }
                else {
                    if (this.intercepted) {
                        return false;
                    }
                    final float y = motionEvent.getY();
                    final float abs = Math.abs(motionEvent.getX() - this.downX);
                    final float abs2 = Math.abs(y - this.downY);
                    // A move counts as horizontal when dx passes the touch slop and exceeds dy,
                    // e.g. slop 8, dx 30 and dy 10; the decision then holds until the gesture
                    // ends.
                    if (abs > this.touchSlop && abs > abs2) {
                        this.intercepted = true;
                        return false;
                    }
                }
            }
            else {
                this.intercepted = false;
            }
        }
        else {
            this.downY = motionEvent.getY();
            this.downX = motionEvent.getX();
            this.intercepted = false;
        }
        // Vertical moves and all other events fall to SwipeRefreshLayout's own interception for
        // pull-to-refresh.
        return super.onInterceptTouchEvent(motionEvent);
    }
}
