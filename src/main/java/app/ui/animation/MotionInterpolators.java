package app.ui.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Shared static instances, so animations reuse one interpolator each instead of creating new ones.
 */
final public class MotionInterpolators
{
    public final static LinearInterpolator linearInterpolator = new LinearInterpolator();

    public final static q0.b_2 fastOutSlowInInterpolator = new q0.b_2();

    public final static q0.a_2 linearOutSlowInInterpolator = new q0.a_2();

    public final static q0.c fastOutLinearInInterpolator = new q0.c();

    public final static DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
}
