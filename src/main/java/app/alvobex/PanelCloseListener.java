package app.alvobex;

import android.view.View;

import app.device.panel.AcFragment;

/**
 * 面板点击监听器
 */
public final class PanelCloseListener implements View.OnClickListener {
    
    public final AcFragment fragment;
    
    public PanelCloseListener(AcFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View view) {
        // Every click opens the fragment's extpad. The clicked view is ignored.
        this.fragment.showExtpad();
    }
}
