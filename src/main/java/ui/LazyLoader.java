/*
 * Caches items by index and fetches missing ones in batches through a Loader. load() works out
 * which indices near the requested one are absent from cache. When a load is needed, it passes
 * them, with their matching data entries, to the Loader together with a LoadResultListener, which
 * fills cache and then calls the callback. Otherwise the callback gets the cached value at once.
 */
package ui;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LazyLoader<T> {
    public int size = 0;
    public int preloadBefore = 0;
    public int preloadAfter = 0;

    public interface Callback<T> {
        void onLoaded(final LazyLoader<T> lazyLoader, int index, T item);
    }

    public interface Loader<T> {
        void loadItems(final ArrayList existKeys, final ArrayList pendingLoads, LoadResultListener listener);
    }

    public final Loader<T> loader;

    public List data;

    public LazyLoader(final Loader<T> loader) {
        this.loader = loader;
    }

    public final void load(final int index, final Callback<T> callback) {
        // A size of 0 means unbounded: no range check and no upper clamp below.
        if (size > 0 && index > size) {
            throw new IllegalArgumentException("LazyLoader:index out of range");
        }

        ArrayList<Integer> pendings = new ArrayList<>();
        int[] range;
        if (preloadBefore > 0) {
            // indices around index that should be cached, clamped to size
            range = new int[]{Math.max(0, index - preloadBefore), size > 0 ? Math.min(size, index + preloadBefore + 1) : index + preloadBefore + 1};
            for (int i = range[0]; i < range[1]; i++) {
                if (cache.containsKey(i) == false)  {
                    pendings.add(i);
                }
            }

            Log.d("LazyLoader","lack :" + pendings);
            boolean are_near_by = false;
            // a load is only triggered when a missing index lies in this narrower range
            range = new int[]{Math.max(0, index - preloadAfter), size > 0 ? Math.min(size, index + preloadAfter + 1) : index + preloadAfter + 1};
            for (Integer i : pendings) {
                if (i >= range[0] && i < range[1])  {
                    Log.d("LazyLoader", "must load found: " + i + " in range " +range[0]+"->"+(range[1]-1));
                    are_near_by = true;
                    break;
                }
            }

            if (are_near_by) {
                Log.d("LazyLoader", "load triggered");
            } else {
                Log.d("LazyLoader","load no trigger");
                pendings = null;
            }
        } else if (cache.containsKey(index) == false) {
            pendings.add(index);
        } else {
            pendings = null;
        }

        if (pendings == null || pendings.size() == 0) {
            Log.d("LazyLoader", "get index :" + index + ", preload " + pendings);
            // Here the callback runs synchronously on the caller's thread.
            callback.onLoaded(this, index, cache.get(index));
        } else {
            Log.d("LazyLoader", "get from cache:" + index);

            ArrayList<Object> objects = null;
            // objects is parallel to pendings, so data must cover every pending index; with data
            // null the loader receives null.
            if (data != null) {
                objects = new ArrayList<>();
                for (Integer i : pendings) {
                    objects.add(data.get(i));
                }
            }

            final LoadResultListener listener = new LoadResultListener(this, index, callback);
            loader.loadItems(objects, pendings, listener);
        }
    }

    /**
     * Filled only by LoadResultListener.onResult, keyed by item index.
     */
    public final HashMap<Integer,T> cache = new HashMap<>();
}
