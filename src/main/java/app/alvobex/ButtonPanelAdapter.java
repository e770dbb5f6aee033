/*
 * Supplies the button page as one prebuilt view instead of inflating a new one. The holder field
 * must be set with a ButtonPanelHolder before createItemHolder runs, because that method hands out
 * holder.rootView. The holder looks up the nine buttons and the extension pad once, when it is
 * built. bindView only casts, so the buttons keep whatever state their owner sets on them.
 */
package app.alvobex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldeno.app.view.panel.KKRectButton;
import com.zte.remotecontroller.R;

import app.adapter.BaseViewHolder;
import app.adapter.ItemBinder;

/**
 * 空调按钮面板适配器
 */
public final class ButtonPanelAdapter implements ItemBinder {
    
    /**
     * Must be assigned before the first createItemHolder call.
     */
    public ButtonPanelHolder holder;

    public static final class ButtonPanelViewHolder extends BaseViewHolder {
        
        public ButtonPanelViewHolder(View itemView) {
            super(itemView);
        }
    }
    
    /**
     * 按钮面板持有者，包含所有按钮和扩展面板的引用
     */
    public static final class ButtonPanelHolder {
        public final View rootView;
        
        public final KKRectButton powerButton;      // 电源按钮
        public final KKRectButton tempAddButton;    // 温度加
        
        public final KKRectButton modeButton;       // 模式按钮
        public final KKRectButton tempMinusButton;  // 温度减
        
        public final KKRectButton windSwingButton;  // 风摆按钮
        public final KKRectButton windDirectButton; // 风向按钮
        public final KKRectButton windSpeedButton;  // 风速按钮
        public final KKRectButton timingButton;     // 定时按钮
        public final KKRectButton sleepButton;      // 睡眠按钮
        
        // 扩展面板
        public final FrameLayout extPadLayout;      // 扩展面板容器
        
        /**
         * Each id is looked up once; if an id is absent its field stays null, and a view of
         * another type makes the cast throw.
         */
        public ButtonPanelHolder(View view) {
            this.rootView = view;
            
            this.powerButton = (KKRectButton)view.findViewById(R.id.btn_power);
            this.tempAddButton = (KKRectButton)view.findViewById(R.id.btn_temp_add);
            
            this.modeButton = (KKRectButton)view.findViewById(R.id.btn_mode);
            this.tempMinusButton = (KKRectButton)view.findViewById(R.id.btn_temp_minus);
            
            this.windSwingButton = (KKRectButton)view.findViewById(R.id.btn_wind_swing);
            this.windDirectButton = (KKRectButton)view.findViewById(R.id.btn_wind_direct);
            this.windSpeedButton = (KKRectButton)view.findViewById(R.id.btn_wind_speed);
            this.timingButton = (KKRectButton)view.findViewById(R.id.btn_timing);
            this.sleepButton = (KKRectButton)view.findViewById(R.id.btn_sleep);
            
            // 初始化扩展面板
            this.extPadLayout = (FrameLayout)view.findViewById(R.id.tv_extpad);
        }
        
        
    }
      
    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The same root view is returned on every call, so only one holder can show it at a time.
        View rootView = this.holder.rootView;
        
        // 如果根视图已有父布局，先移除
        ViewGroup parentLayout = (ViewGroup) rootView.getParent();
        // A view can have only one parent, and Android throws IllegalStateException when adding a
        // view that still has one; detaching first lets a recreated holder take the view.
        if (parentLayout != null) {
            parentLayout.removeView(rootView);
        }
        
        return new ButtonPanelViewHolder(rootView);
    }

    
    @Override
    public void bindView(ViewGroup parent, View itemView, Object item, BaseViewHolder holder, int position) {
        ButtonPanelViewHolder viewHolder = (ButtonPanelViewHolder) holder;
    }
}
