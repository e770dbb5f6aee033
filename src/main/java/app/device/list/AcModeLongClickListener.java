/*
 * Opens an AcModeBaseDialog when a preset row is long-pressed. The dialog is titled with the
 * mode's name, shows its description and offers edit and delete choices; the selection goes to an
 * AcModeMenuListener bound to that mode.
 */
package app.device.list;

import android.os.Bundle;
import android.view.View;

import com.seldeno.app.model.entity.AcSpecMode;
import com.zte.remotecontroller.R;

import java.util.ArrayList;

import app.acmode.AcModeBaseDialog;
import app.acmode.AcModeMenuListener;
import app.popup.PopupItem;
import badge.Badge;

public final class AcModeLongClickListener implements View.OnLongClickListener {
  private final AcModeAdapter parentAdapter;
  private final AcSpecMode item;

  public AcModeLongClickListener(AcModeAdapter parentAdapter, AcSpecMode specMode) {
    this.parentAdapter = parentAdapter;
    item = specMode;
  }

  @Override
  public boolean onLongClick(View view) {
    // 显示对话框
    final int requestCode = AcModeBaseDialog.DEFAULT_REQUEST_CODE;
    // 选项
    ArrayList<PopupItem> popupItems = new ArrayList<>();
    // The PopupItem ids 0 and 1 are what tell the edit choice apart from the delete choice; both
    // badges take the same second argument.
    popupItems.add(new PopupItem(0, new Badge(R.string.content_text_edit, 3)));
    popupItems.add(new PopupItem(1, new Badge(R.string.content_text_delete, 3)));

    String title = item.name;
    String message = item.description;

    // init fragment arguments
    Bundle dialogArguments = new Bundle();
    dialogArguments.putString("stitle", title);
    dialogArguments.putInt("index", -1);
    dialogArguments.putString("sdesc", message);
    dialogArguments.putInt("curselect", -1);
    dialogArguments.putParcelableArrayList("choices", popupItems);

    // show dialog
    AcModeBaseDialog dialog = new AcModeBaseDialog();
    dialog.setArguments(dialogArguments);

    // set listener
    AcModeMenuListener listener = new AcModeMenuListener(item);
    // The listener only knows this mode, so a choice made in the dialog applies to the preset that
    // was long-pressed.
    dialog.itemSelectListener = listener;

    // show dialog
    dialog.show(parentAdapter.presenter.getChildFragmentManager(), "edit_ac_mode");

    // Returning true consumes the long press, so the row's click listener does not fire
    // on release.
    return true;
  }
}
