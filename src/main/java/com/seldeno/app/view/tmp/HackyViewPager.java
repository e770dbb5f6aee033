/*
 * Wraps ViewPager's intercept check in a try block; everything else is ViewPager's own behaviour.
 */
package com.seldeno.app.view.tmp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that swallows the touch errors a zoomable page can raise while intercepting.
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught. Answering false leaves the event with the
            // child, so the gesture carries on there instead of the exception escaping the pager.
            return false;
        }
    }
}
