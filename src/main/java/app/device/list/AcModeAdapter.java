/*
 * Lists mode rows of two kinds: a power row at position 0 and one row for each user preset mode.
 * The power button toggles power on remoteManager, asks presenter to redraw, then sends the
 * resulting IR pattern through IrUtil for the key group's remoteId. Preset rows show a mode's name
 * and description and pass taps and long presses to AcModeClickListener and
 * AcModeLongClickListener. The three public fields are set from outside and are checked for null
 * before the power button uses them.
 */
package app.device.list;

import android.view.View;
import android.view.ViewGroup;

import app.remote.keymap.KeyIconStore;

import app.adapter.BaseViewHolder;
import app.adapter.GroupedAdapter;
import app.adapter.LayoutBindingAdapter;
import app.adapter.SparseViewHolder;
import app.device.panel.AcFragment;
import app.remote.keymap.IconLabelBinder;
import app.remote.keymap.RemoteKeyManager;

import com.hzy.tvmao.KKACManagerV2;
import com.seldeno.app.model.entity.AcSpecMode;
import com.seldeno.app.utils.IrUtil;
import com.seldeno.app.view.panel.KKRectButton;
import com.zte.remotecontroller.R;

import java.util.Map;

/** 列表适配器 */
public final class AcModeAdapter extends GroupedAdapter {
  /**
   * Fragment that redraws the panel and supplies keyGroupData and the child fragment manager;
   * while it is null, power and preset taps return without effect.
   */
  public AcFragment presenter;
  /**
   * Source of the power toggle and of the IR pattern sent afterwards; while it is null the power
   * button does nothing.
   */
  public KKACManagerV2 remoteManager;
  /**
   * Optional; when it is null the power button is created without an icon from the map.
   */
  public KeyIconStore iconMap;
  
  public final class PowerItemAdapter extends LayoutBindingAdapter {
    private final AcModeAdapter owner;

    public PowerItemAdapter(AcModeAdapter owner) {
      this.owner = owner;
    }

    @Override
    public int getLayoutRes() {
      return R.layout.adapter_ac_mode_ext_power;
    }

    @Override
    public SparseViewHolder createHolder(ViewGroup parent, int viewType) {
      SparseViewHolder holder = super.createHolder(parent, viewType);
      // The power layout must contain btn_power as a KKRectButton, or this cast fails.
      KKRectButton btnPower = (KKRectButton) holder.findView(R.id.btn_power);

      // 设置字体图标
      if (owner.iconMap != null) {
        // A map with no "power" entry yields null here, and that null is passed to setTextIcon.
        final String KEY_POWER = "power";
        Map mappingMap = owner.iconMap.icons;
        IconLabelBinder.Mapping powerMapping = (IconLabelBinder.Mapping) mappingMap.get(KEY_POWER);
        btnPower.setTextIcon(powerMapping);
      }

      // The button is enabled whether or not an icon was found, and its listener is attached once
      // at creation, which is enough because the power row binds no per-item data.
      btnPower.setItemEnabled(null, true);

      // set click listener
      btnPower.setOnClickListener(new PowerClickListener(this));
      return holder;
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
      // Both creation entry points go through createHolder, so either one yields the same button
      // setup.
      return createHolder(parent, viewType);
    }

    public final class PowerClickListener implements View.OnClickListener {

      private final PowerItemAdapter powerAdapter;
      public PowerClickListener(PowerItemAdapter powerItemAdapter) {
        this.powerAdapter = powerItemAdapter;
      }

      @Override
      public void onClick(View view) {
        AcModeAdapter parent = powerAdapter.owner;
        // The power button needs both objects: remoteManager for the toggle and pattern, presenter
        // for the redraw and key group.
        if (parent.remoteManager == null || parent.presenter == null) {
          return;
        }

        // 执行命令
        parent.remoteManager.changePowerState();

        // 更新界面
        parent.presenter.refreshState(true);

        // 发送红外指令
        String acirPattern = parent.remoteManager.getACIRPattern();

        // The pattern was read after changePowerState, so it reflects the toggled state; without
        // key group data the state change and redraw still happen, but no IR is sent.
        RemoteKeyManager keyManager = parent.presenter.keyGroupData;
        if (keyManager != null) {
          int remoteId = keyManager.remoteId;
          IrUtil.instance.sendIr(remoteId, view.getContext(), acirPattern);
        }
      }
    }
  }

  {
    // power状态
    addDelegate(new PowerItemAdapter(this));

    // 用户预设
    addDelegate(new LayoutBindingAdapter() {
      @Override
      public int getLayoutRes() {
        return R.layout.adapter_ac_mode_ext_other;
      }

      @Override
      public void bindItem(Object item, SparseViewHolder holder) {
        // Every row after the first must hold an AcSpecMode, or this cast fails.
        AcSpecMode specMode = (AcSpecMode) item;
        holder.getTextView(R.id.tv_name).setText(specMode.name);
        holder.getTextView(R.id.tv_desc).setText(specMode.description);
        // New listeners are made on each bind because each one captures the mode of the row now
        // shown; a reused holder would otherwise act on a stale mode.
        holder.itemView.setOnClickListener(new AcModeClickListener(AcModeAdapter.this, specMode));
        holder.itemView.setOnLongClickListener(new AcModeLongClickListener(AcModeAdapter.this, specMode));
      }
    });
  }

  @Override
  public int getItemViewType(int position) {
    // The first row is the power item, all others are user modes
    return position == 0 ? 0 : 1;
  }
}
