/*
 * Every click on the rectangular button calls moveSelection(3) on its binder, whichever view
 * reports the click.
 */
package app.panel.listener;

import android.view.View;

import com.seldeno.app.view.panel.KKRectButton;

// 矩形按钮点击监听器
public final class RectButtonClickListener implements View.OnClickListener {
   public final KKRectButton button;

   public RectButtonClickListener(KKRectButton button) {
      this.button = button;
   }

   @Override
   public final void onClick(View view) {
      this.button.binder.moveSelection(3);
   }
}
