/*
 * Turns region clicks on a DpadView into commands on the navigation view's item binder. The
 * direction is matched by its enum ordinal, so the order of the DpadDirection constants fixes the
 * mapping: 0 to 3 send navigate_up, navigate_right, navigate_down and navigate_left, 4 depends on
 * extraKeys, and any other ordinal does nothing.
 */
package app.panel.listener;

import app.remote.ui.DpadView;
import com.seldeno.app.uikit.PanelViewBinder;
import com.seldeno.app.view.panel.KKNavView2;

public final class NavDirectionListener implements DpadView.OnRegionClickListener {
   public final KKNavView2 navView;

   public NavDirectionListener(KKNavView2 navView) {
      this.navView = navView;
   }

   @Override
   public final void onRegionClick(DpadView dpadView, DpadView.DpadDirection direction) {
      PanelViewBinder panelButton;
      KKNavView2 navView = this.navView;
      int ordinal = direction.ordinal();
      if (ordinal == 0) {
         panelButton = navView.itemBinder;
         panelButton.notifyCallback("navigate_up");
      } else if (ordinal == 1) {
         panelButton = navView.itemBinder;
         panelButton.notifyCallback("navigate_right");
      } else if (ordinal == 2) {
         panelButton = navView.itemBinder;
         panelButton.notifyCallback("navigate_down");
      } else if (ordinal == 3) {
         panelButton = navView.itemBinder;
         panelButton.notifyCallback("navigate_left");
      } else if (ordinal == 4) {
         // When extraKeys is set, the ordinal-4 region calls moveSelection(3) instead of sending
         // ok.
         if (navView.extraKeys != null) {
            navView.itemBinder.moveSelection(3);
         } else {
            navView.itemBinder.notifyCallback("ok");
         }
      }
   }
}
