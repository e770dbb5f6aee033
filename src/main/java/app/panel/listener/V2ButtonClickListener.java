/*
 * Each click sends one fixed route string through the button's binder; the route is set when the
 * listener is built.
 */
package app.panel.listener;

import android.view.View;

import com.seldeno.app.view.panel.KKV2Button;

// V2按钮点击监听器
public final class V2ButtonClickListener implements View.OnClickListener {
   public final KKV2Button button;
   public final String route;

   public V2ButtonClickListener(KKV2Button button, String route) {
      this.button = button;
      this.route = route;
   }

   @Override
   public final void onClick(View view) {
      KKV2Button v2Button = this.button;
      String route = this.route;
      // A null route means the click has no effect.
      if (route != null) {
         v2Button.binder.notifyCallback(route);
      }
   }
}
