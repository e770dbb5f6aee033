package app.remote.test;

import androidx.lifecycle.k_2;
import androidx.lifecycle.l_2;

/**
 * Passes each value straight to the wrapped observer. The liveData argument is not kept.
 */
public final class ForwardingObserver implements l_2<Object> {
    public final LifecycleHolder owner;
    public final l_2 observer;

    public ForwardingObserver(LifecycleHolder owner, l_2 observer, k_2 liveData) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void a(Object data) {
        observer.a(data);

        this.owner.getClass();
    }
}
