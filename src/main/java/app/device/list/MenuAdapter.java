/*
 * Serves two list styles picked by menuType. Type 0 shows text from getItemText in
 * adapter_kk_simple_list rows; type 1, and any other value, shows MenuItem titles in the layout
 * created by the base adapter. Holder creation, bindView and bindItemView each switch on menuType,
 * and getLayoutRes names a layout only for type 1.
 */
package app.device.list;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zte.remotecontroller.R;

import app.adapter.BaseViewHolder;
import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;

public class MenuAdapter extends SimpleAdapter {

  /**
   * MENU_NORMAL holders are inflated directly in createHolder, so the -1 from getLayoutRes is not
   * used for them.
   */
  private static final int MENU_NORMAL = 0;
  private static final int MENU_ITEM = 1;
  private final int menuType;

  public MenuAdapter(int menuType) {
    this.menuType = menuType;
  }

  @Override
  public int getLayoutRes() {
    switch (menuType) {
      case MENU_ITEM:
        return R.layout.adapter_menu_item;
      default:
        return -1;
    }
  }

  // Supplies the text of MENU_NORMAL items; subclasses provide it.
  public String getItemText(Object item) {
    // throw null raises a NullPointerException, so a MENU_NORMAL adapter that does not override
    // this fails on its first bind.
    throw null;
  }

  @Override
  public void bindView(
          ViewGroup parent, View convertView, Object obj, BaseViewHolder holder, int position) {
    switch (menuType) {
      case MENU_NORMAL:
        bindItemView(parent, convertView, obj, (SparseViewHolder) holder, position);
        break;
      default:
      // The default label sits before MENU_ITEM and falls through, so an unknown menuType binds
      // items as MenuItem, and each item must be one.
      case MENU_ITEM:
        MenuItem item = (MenuItem) obj;
        TextView tv = ((SparseViewHolder) holder).getTextView(R.id.tv);
        tv.setText(item.getTitle());
        break;
    }
  }

  @Override
  public void bindItemView(
          ViewGroup parent, View itemView, Object item, SparseViewHolder holder, int position) {
    switch (menuType) {
      case MENU_NORMAL:
        holder.setText(R.id.tv, getItemText(item));
        break;
      default:
      case MENU_ITEM:
        MenuItem menuItem = (MenuItem) item;
        TextView tv = holder.getTextView(R.id.tv);
        tv.setText(menuItem.getTitle());
        break;
    }
  }

  @Override
  public SparseViewHolder createHolder(ViewGroup parent, int viewType) {
    switch (menuType) {
      case MENU_NORMAL:
        View view = inflate(parent, R.layout.adapter_kk_simple_list);
        return new SparseViewHolder(view);
      default:
      case MENU_ITEM:
        return super.createHolder(parent, viewType);
    }
  }

  /**
   * Both branches defer to createHolder, which does the real switch on menuType.
   */
  @Override
  public SparseViewHolder createItemHolder(ViewGroup parent, int viewType) {
    switch (menuType) {
      case MENU_NORMAL:
        return createHolder(parent, viewType);
      default:
      case MENU_ITEM:
        return createHolder(parent, viewType);
    }
  }
}
