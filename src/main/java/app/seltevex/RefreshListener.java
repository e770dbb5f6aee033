package app.seltevex;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Registered on the wall's refresh layout in SelteVexFragment.onRootViewCreated.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SelteVexFragment parent;

    public RefreshListener(SelteVexFragment selteVexFragment) {
        this.parent = selteVexFragment;
    }

    @Override
    public void onRefresh() {
        // Reloads the wall at the time it shows.
        parent.updateProgram(null);
    }
}
