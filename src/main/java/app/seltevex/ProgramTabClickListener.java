/*
 * Click handler that switches the owning SelteVexFragment to tab 0, the program page.
 */
package app.seltevex;

import android.view.View;

public final class ProgramTabClickListener implements View.OnClickListener {
    public final SelteVexFragment owner;

    public ProgramTabClickListener(SelteVexFragment selteVexFragment) {
        this.owner = selteVexFragment;
    }

    @Override
    public void onClick(View view) {
        owner.selectTab(0);
    }
}
