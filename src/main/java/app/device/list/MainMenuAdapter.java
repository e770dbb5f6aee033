/*
 * Binds PopupItem rows of a menu list. The base binding runs first, then the item's payload writes
 * the text; the row at selectedPosition gets the selected text colour and the others get the
 * normal one.
 */
package app.device.list;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.zte.remotecontroller.R;

import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;
import app.popup.PopupItem;

public final class MainMenuAdapter extends SimpleAdapter<PopupItem> {
  /**
   * Starts at 0, so the first row is highlighted until it is set; changing it redraws nothing, so
   * the list must be rebound to show the new choice.
   */
  public int selectedPosition;

  @Override
  public int getLayoutRes() {
    return R.layout.adapter_main_menu;
  }

  @Override
  public void bindItemView(
          ViewGroup parent, View itemView, PopupItem item, SparseViewHolder holder, int position) {
    super.bindItemView(parent, itemView, item, holder, position);

    // 设置名称
    item.payload.applyTo(holder.getTextView(R.id.tv));

    // 文字颜色
    Resources resources = itemView.getContext().getResources();
    final int selectedColor = R.color.text_color_list_selected;
    final int normalColor = R.color.text_color_list_normal;
    int color = selectedPosition == position ?
                resources.getColor(selectedColor) : resources.getColor(normalColor);
    holder.getTextView(R.id.tv).setTextColor(color);
  }
}
