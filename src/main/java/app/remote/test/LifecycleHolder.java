package app.remote.test;

import androidx.lifecycle.g;

/**
 * Holds one g value, set only in the constructor.
 */
public final class LifecycleHolder {
    public final g lifecycle;

    public LifecycleHolder(g lifecycle) {
        this.lifecycle = lifecycle;
    }


}
