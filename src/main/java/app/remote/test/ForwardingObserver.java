/*
 * Observer that forwards each onChanged value, unchanged, to the wrapped observer and keeps a
 * LifecycleHolder reference alongside it.
 */
package app.remote.test;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class ForwardingObserver implements Observer<Object> {
    public final LifecycleHolder owner;
    public final Observer observer;

    public ForwardingObserver(LifecycleHolder owner, Observer observer, MutableLiveData liveData) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object data) {
        // The same object is handed on, null included, before anything else runs.
        observer.onChanged(data);

        this.owner.getClass();
    }
}
