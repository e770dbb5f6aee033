/*
 * Click handler that switches the owning SelteVexFragment to tab 1, the channel page.
 */
package app.seltevex;

import android.view.View;

public final class ChannelTabClickListener implements View.OnClickListener {
  public final SelteVexFragment owner;

  public ChannelTabClickListener(SelteVexFragment selteVexFragment) {
    this.owner = selteVexFragment;
  }

  @Override
  public void onClick(View view) {
    owner.selectTab(1);
  }
}
