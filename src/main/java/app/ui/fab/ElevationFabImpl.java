/*
 * Floating-action-button implementation that controls its shadow through view elevation and
 * translationZ. On API 21, onDrawableStateChanged sets both values directly from the button's
 * enabled, pressed, focused and hovered state, and onElevationsChanged only triggers that refresh.
 * On later versions, onElevationsChanged builds a StateListAnimator instead. getPadding and
 * shouldSkipShadow share the same test of compat padding and size dimension. The e, j and k hooks
 * are empty here.
 */
package app.ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

public final class ElevationFabImpl extends FloatingActionButtonImpl {

    public ElevationFabImpl(FloatingActionButton fab,
                            FloatingActionButton.ShadowDelegateImpl listener) {
        super(fab, listener);
    }

    @Override
    public final void e() { }

    @Override
    public final void f() {
        l();
        throw null;
    }

    @Override
    public final void onDrawableStateChanged(int[] stateSet) {
        // Only API 21 runs this logic. On other versions, the StateListAnimator installed by
        // onElevationsChanged reacts to state changes instead.
        if (Build.VERSION.SDK_INT == 21) {
            FloatingActionButton view = this.r;

            if (view.isEnabled()) {
                view.setElevation(this.d);

                // Pressed takes priority over focus or hover. A disabled button gets zero
                // elevation and zero translationZ.
                if (view.isPressed()) {
                    view.setTranslationZ(this.f);
                } else if (view.isFocused() || view.isHovered()) {
                    view.setTranslationZ(this.e);
                } else {
                    view.setTranslationZ(0.0F);
                }
            } else {
                view.setElevation(0.0F);
                view.setTranslationZ(0.0F);
            }
        }
    }

    @Override
    public final void onElevationsChanged(float elevation, float pressedZ, float hoveredZ) {
        int sdkVersion = Build.VERSION.SDK_INT;
        FloatingActionButton view = this.r;

        if (sdkVersion == 21) {
            view.refreshDrawableState();
        } else {
            // Six state entries are registered. StateListAnimator runs the first entry whose state
            // set matches, so this order decides which one wins. The first uses hoveredZ, the next
            // three use pressedZ, the fifth uses a sequential set, and the last zeroes both
            // values.
            StateListAnimator stateListAnimator = new StateListAnimator();

            stateListAnimator.addState(
                    x,
                    createElevationAnimator(elevation, hoveredZ)
            );

            stateListAnimator.addState(
                    y,
                    createElevationAnimator(elevation, pressedZ)
            );

            stateListAnimator.addState(
                    z,
                    createElevationAnimator(elevation, pressedZ)
            );

            stateListAnimator.addState(
                    A,
                    createElevationAnimator(elevation, pressedZ)
            );

            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();

            // Fifth entry sequence: elevation snaps to the resting value, then translationZ goes
            // to 0 over 100 ms. On API 22 to 24 an extra 100 ms step holding the current
            // translationZ comes first. Example: on API 23 the set has three steps; on API 26 it
            // has two.
            animators.add(
                    ObjectAnimator.ofFloat(view, "elevation", elevation)
                            .setDuration(0)
            );

            if (sdkVersion >= 22 && sdkVersion <= 24) {
                animators.add(
                        ObjectAnimator.ofFloat(view,
                                        View.TRANSLATION_Z,
                                        view.getTranslationZ())
                                .setDuration(100L)
                );
            }

            animators.add(
                    ObjectAnimator.ofFloat(view,
                                    View.TRANSLATION_Z,
                                    0.0F)
                            .setDuration(100L)
            );

            animatorSet.playSequentially((Animator[]) animators.toArray(new Animator[0]));
            animatorSet.setInterpolator(w);

            stateListAnimator.addState(B, animatorSet);

            stateListAnimator.addState(
                    C,
                    createElevationAnimator(0.0F, 0.0F)
            );

            view.setStateListAnimator(stateListAnimator);
        }

        if (shouldSkipShadow()) {
            l();
            return;
        }
    }

    /**
     * Because j and k are empty, a call to k, such as the one from RotationSyncListener, does no
     * work in this class.
     */
    @Override
    public final void j() { }

    @Override
    public final void k() { }

    /**
     * Builds a pair that plays together: elevation jumps at once (duration 0) while translationZ
     * animates over 100 ms, both using the interpolator held in w.
     */
    public final AnimatorSet createElevationAnimator(float elevation,
                                                     float translationZ) {
        AnimatorSet set = new AnimatorSet();
        FloatingActionButton view = this.r;

        set.play(
                        ObjectAnimator.ofFloat(view, "elevation", elevation)
                                .setDuration(0)
                )
                .with(
                        ObjectAnimator.ofFloat(view,
                                        View.TRANSLATION_Z,
                                        translationZ)
                                .setDuration(100L)
                );

        set.setInterpolator(w);
        return set;
    }

    @Override
    public final void getPadding(Rect out) {
        // With compat padding on, the superclass computes the padding. Otherwise all four sides
        // get the same value, which is nonzero only when b is true and getSizeDimension is
        // negative. Example: a size dimension of -40 gives 20 on each side.
        if (((FloatingActionButton.ShadowDelegateImpl) s).isCompatPaddingEnabled()) {
            super.getPadding(out);
            return;
        }

        int pad = 0;
        if (b && r.getSizeDimension() < 0) {
            pad = (0 - r.getSizeDimension()) / 2;
        }
        out.set(pad, pad, pad, pad);
    }

    /**
     * True whenever compat padding is on, or when b is true and getSizeDimension is negative,
     * which is the case where getPadding returns nonzero insets.
     */
    public final boolean shouldSkipShadow() {
        if (((FloatingActionButton.ShadowDelegateImpl) s).isCompatPaddingEnabled()) {
            return true;
        }

        return b && r.getSizeDimension() < 0;
    }

    @Override
    public final float getElevation() {
        // Reads the button's current elevation rather than a stored value, so the result includes
        // any elevation an animator has just set.
        return r.getElevation();
    }
}
