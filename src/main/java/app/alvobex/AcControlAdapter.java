/*
 * Feeds the air conditioner panel as a two-page grouped list, with each position used directly as
 * its view type. refreshData resets the pages to 0 and 1 and the mode grid to a single entry,
 * points the grid at the manager and fragment, and then starts a background task whose loaded
 * modes reach the grid through a list callback. The constructor adds the two delegates in order:
 * buttons first, then special modes.
 */
package app.alvobex;

import com.hzy.tvmao.KKACManagerV2;
import com.seldeno.app.model.control.AcModeLoader;
import com.seldeno.app.model.control.AcStateText;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.task.KKTask;

import app.adapter.GroupedAdapter;
import app.device.list.AcModeAdapter;
import app.device.list.ListResultCallback;
import app.device.panel.AcFragment;

/**
 * 空调控制适配器
 */
public final class AcControlAdapter extends GroupedAdapter {
    
    public final ButtonPanelAdapter buttonAdapter;
    public final SpecModeAdapter specModeAdapter;
    
    /**
     * Resets the pager to its two pages (buttons, custom modes) and the mode grid to its power
     * row. The modes are then loaded asynchronously, but only when a device and a manager exist.
     */
    public final void refreshData(KKACManagerV2 kkacManagerV2, AcFragment acFragment) {
        // Clearing and notifying before re-adding drops the old pages, so repeated refreshes never
        // stack duplicate entries.
        items.clear();
        notifyDataSetChanged();
        items.add(0);
        items.add(1);
        notifyDataSetChanged();
        
        AcModeAdapter gridAdapter = this.specModeAdapter.gridAdapter;
        gridAdapter.items.clear();
        gridAdapter.notifyDataSetChanged();
        gridAdapter.items.add(0);
        gridAdapter.notifyDataSetChanged();
        // The grid keeps these references for its own use after the async load finishes.
        gridAdapter.remoteManager = kkacManagerV2;
        gridAdapter.iconMap = acFragment.keyAdapter;
        gridAdapter.presenter = acFragment;
        RemoteEntity device = acFragment.getDevice();
        if (device != null && kkacManagerV2 != null) { 
            int did = device.deviceId;
            AcStateText keyControl = new AcStateText(acFragment);
            ListResultCallback listResultCallback = new ListResultCallback(gridAdapter);
            // The task is tied to the state text's owner; the loader produces the modes for this
            // device id, and the callback writes them into the grid's items.
            KKTask task = new KKTask<>(keyControl.getOwner());
            task.producer = new AcModeLoader(keyControl, did, kkacManagerV2);
            task.consumer = listResultCallback;
            task.startTask();
        }
    }
    
    
    public AcControlAdapter(){
        // 创建子适配器
        buttonAdapter = new ButtonPanelAdapter();
        // 添加按钮面板适配器
        addDelegate(buttonAdapter);
        
        specModeAdapter = new SpecModeAdapter();
        // 添加特殊模式网格适配器
        addDelegate(specModeAdapter);
    }

    // 位置直接作为类型
    @Override
    public final int getItemViewType(int position) {
        return position;
    }
}
