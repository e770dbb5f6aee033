package app.ui.menu;

import android.widget.AdapterView;

/**
 * A popup menu's item listener; PopupItemClickListener calls it as an item click listener,
 * then closes the popup.
 */
public interface OnMenuItemSelectListener extends AdapterView.OnItemClickListener {
}
