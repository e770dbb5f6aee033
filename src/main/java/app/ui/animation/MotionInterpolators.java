/*
 * Holds one shared instance of each of five standard easing curves in public static final fields,
 * so animations can reuse them instead of constructing their own.
 */
package app.ui.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

final public class MotionInterpolators
{
    public final static LinearInterpolator linearInterpolator = new LinearInterpolator();

    /**
     * Starts from rest, speeds up, then eases back to rest at the end.
     */
    public final static FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();

    public final static LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();

    public final static FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();

    /**
     * Built with the no-argument constructor, so it uses the default deceleration factor.
     */
    public final static DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
}
