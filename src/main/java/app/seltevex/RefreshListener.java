package app.seltevex;

import z0.e_2;

/**
 * Registered on the wall's refresh layout in SelteVexFragment.onRootViewCreated.
 */
public final class RefreshListener implements e_2.f_2 {
    public final SelteVexFragment parent;

    public RefreshListener(SelteVexFragment selteVexFragment) {
        this.parent = selteVexFragment;
    }
}
