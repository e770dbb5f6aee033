/*
 * Reorders PagerAdapter's destroyItem arguments: the final framework override forwards to an
 * abstract version that takes the position first, which subclasses implement.
 */
package app.pager;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A PagerAdapter whose pages are removed through destroyItem(position, container, object); a
 * subclass that holds anything drops it in recycle().
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    /**
     * Does nothing by default.
     */
    public void recycle() {
    }

    public abstract void destroyItem(int position, ViewGroup container, Object object);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem(position, container, object);
    }
}
