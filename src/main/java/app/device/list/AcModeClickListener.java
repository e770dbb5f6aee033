/*
 * Applies a saved preset when its row is tapped: the mode's stored state string is loaded into the
 * presenter's acManager, the panel is redrawn, and the new IR pattern is sent for the key group's
 * remoteId.
 */
package app.device.list;

import android.view.View;

import com.seldeno.app.model.entity.AcSpecMode;
import com.seldeno.app.utils.IrUtil;

public final class AcModeClickListener implements View.OnClickListener {
  private final AcModeAdapter parentAdapter;
  private final AcSpecMode item;

  public AcModeClickListener(AcModeAdapter parentAdapter, AcSpecMode specMode) {
    this.parentAdapter = parentAdapter;
    item = specMode;
  }

  @Override
  public void onClick(View view) {
    // Without a presenter there is no manager, panel or key group to act on.
    if (parentAdapter.presenter == null) {
      return;
    }
    // 发送控制指令
    String irCommand = null;
    // Uses the presenter's acManager, not the adapter's remoteManager; if it is null, irCommand
    // stays null, so the panel is still redrawn but nothing is sent.
    if (parentAdapter.presenter.acManager != null) {
      parentAdapter.presenter.acManager.setACStateV2FromString(item.acState);
      irCommand = parentAdapter.presenter.acManager.getACIRPattern();
    }

    // 更新界面
    parentAdapter.presenter.refreshState(true);

    // 发送红外信号
    if (parentAdapter.presenter.keyGroupData != null && irCommand != null) {
      int remoteId = parentAdapter.presenter.keyGroupData.remoteId;
      IrUtil.instance.sendIr(remoteId, view.getContext(), irCommand);
    }
  }

}
