/*
 * On click, runs the manager's operateTimeing and then refreshes the fragment, in that order so
 * the refresh reads the state after the operation.
 */
package app.alvobex;

import android.view.View;

import com.hzy.tvmao.KKACManagerV2;

import app.device.panel.AcFragment;

/**
 * 定时开关监听器
 */
public final class TimingSwitchListener implements View.OnClickListener {
    
    public final KKACManagerV2 acManager;
    public final AcFragment fragment;
    
    public TimingSwitchListener(KKACManagerV2 acManager, AcFragment fragment) {
        this.acManager = acManager;
        this.fragment = fragment;
    }
    
    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View view) {
        // 执行定时开关操作
        this.acManager.operateTimeing();
        // 刷新状态
        this.fragment.refreshState(true);
    }
}
