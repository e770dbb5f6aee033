/*
 * Completes one LazyLoader batch: it stores each result under the index at the same position in
 * source, then hands the requested item to the callback.
 */
package ui;

import java.util.List;

public final class LoadResultListener implements IrDataLoader {
    public final LazyLoader.Callback callback;
    public final int index;
    public final LazyLoader owner;

    @Override
    public final void onResult(List source, List result) {
        // source and result are paired by position, so result needs at least as many entries as
        // source.
        for (int i = 0; i < source.size(); i++) {
            owner.cache.put((Integer) source.get(i), result.get(i));
        }
        Object item = owner.cache.get(index);
        // Throws when neither this batch nor earlier ones supplied the requested index.
        if (item == null) {
            throw new IllegalArgumentException("LazyLoader:没有结果");
        }
        if (callback != null) {
            callback.onLoaded(owner, index, item);
        }
    }

    public LoadResultListener(LazyLoader owner, int index, LazyLoader.Callback callback) {
        this.owner = owner;
        this.index = index;
        this.callback = callback;
    }
}
