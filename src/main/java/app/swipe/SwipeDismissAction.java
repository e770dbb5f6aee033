package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import i0.o_2;

import j0.f_2;

/**
 * Dismiss action for a swipe-dismissable view: slides the view out by its own width
 * (towards the side given by the behavior's swipe direction and the layout direction)
 * and makes it fully transparent.
 */
public final class SwipeDismissAction implements f_2 {

    public final SwipeDismissBehavior behavior;

    public SwipeDismissAction(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean a(View child) {
        // Nothing happens unless behavior.s(child) is true; otherwise the view is left as it is
        // and false is returned.
        if (behavior.s(child)) {
            boolean isRtl = child.getLayoutDirection() == 1;
            int i = behavior.c;
            // Sign is -1 when behavior.c is 0 in RTL or 1 in LTR, and +1 for every other case. A
            // 300 px wide view gets -300 or +300.
            int dragDirection =
                    (i == 0 && isRtl)
                            || (i == 1 && !isRtl)
                            ? -1
                            : 1;
            o_2.h(
                    child, dragDirection * child.getWidth());
            child.setAlpha(0.0F);
            return true;
        }

        return false;
    }
}
