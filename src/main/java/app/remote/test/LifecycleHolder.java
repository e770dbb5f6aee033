package app.remote.test;

import androidx.lifecycle.LifecycleOwner;

/**
 * Holds one LifecycleOwner, set only in the constructor.
 */
public final class LifecycleHolder {
    public final LifecycleOwner lifecycle;

    public LifecycleHolder(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
    }


}
