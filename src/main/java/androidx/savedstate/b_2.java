/*
 * Restores and saves a saved-state registry for an owner whose lifecycle it watches. The a method
 * must run while the owner's lifecycle is still INITIALIZED: it adds a Recreator observer, copies
 * the stored sub-bundle under the fixed key into the registry, adds another observer and marks the
 * registry restored, so a second call throws. The b method merges that restored state with one
 * bundle from each registered provider and writes the result back under the same key.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.d_2;
import androidx.lifecycle.h_2;

import java.util.Map;

public final class b_2 {
    public final c a;
    public final a_2 b;

    public b_2(c owner) {
        this.a = owner;
        this.b = new a_2();
    }

    public final void a(Bundle bundle) {
        c owner = this.a;
        h_2 lifecycle = owner.s();
        if (lifecycle.b != d_2.c.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        } else {
            lifecycle.a(new Recreator(owner));
            a_2 registry = this.b;
            if (registry.c) {
                throw new IllegalStateException("SavedStateRegistry was already restored.");
            } else {
                // A null bundle, as on a first launch, leaves the registry's restored state
                // unchanged while it is still marked as restored below.
                if (bundle != null) {
                    registry.b = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                }

                lifecycle.a(new SavedStateRegistry$1(registry));
                registry.c = true;
            }
        }
    }

    public final void b(Bundle outBundle) {
        a_2 registry = this.b;
        Bundle components = new Bundle();
        Bundle restoredState = registry.b;
        // Restored entries are copied first so that keys no provider writes this time are carried
        // over into the next save.
        if (restoredState != null) {
            components.putAll(restoredState);
        }

        k.b_2 parent = registry.a;
        k.b_2.d_2 iteratorCache = parent.new d_2();
        parent.c.put(iteratorCache, Boolean.FALSE);

        while(iteratorCache.hasNext()) {
            Map.Entry<String, a_2.b_2> next = (Map.Entry)iteratorCache.next();
            // Each provider's bundle is stored under its own key, replacing any restored entry
            // with the same key.
            components.putBundle((String)next.getKey(), ((a_2.b_2)next.getValue()).a());
        }

        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

}
