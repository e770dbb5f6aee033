/*
 * Pre-draw listener that compares impl.r.getRotation() with the value cached in impl.l. When they
 * differ, it stores the new rotation and calls k(). Returning true lets every draw proceed.
 */
package app.ui.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class RotationSyncListener implements ViewTreeObserver.OnPreDrawListener {

    public final FloatingActionButtonImpl fab;

    public RotationSyncListener(FloatingActionButtonImpl fab) {
        this.fab = fab;
    }

    @Override
    public final boolean onPreDraw() {
        FloatingActionButtonImpl impl = this.fab;
        float nextRotation = impl.r.getRotation();

        if (impl.l != nextRotation) {
            impl.l = nextRotation;
            impl.k();
        }

        return true;
    }
}
