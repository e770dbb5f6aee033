/*
 * Moves a pager to a fixed page when a view is clicked, logging the page and the container's
 * class.
 */
package app.match;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public final class PageSwitchClickListener implements View.OnClickListener {
    public final int n;
    public final ViewGroup view;

    public PageSwitchClickListener(int page, ViewGroup container) {
        n = page;
        view = container;
    }

    @Override
    public final void onClick(View view) {
        // Page and class name are joined with no separator, e.g. page 2 logs "onClick:
        // 2androidx.viewpager.widget.ViewPager".
        Log.d("MatchRemotePageAdapter", "onClick: " + n + this.view.getClass().getName());
        // Only a ViewPager container is switched; any other ViewGroup only gets the log line.
        if (this.view instanceof ViewPager) {
            ((ViewPager) this.view).setCurrentItem(n);
        }
    }
}
