/*
 * Opens the timing dialog on click. Three badges carry the message, cancel and confirm texts into
 * the dialog arguments under tvmsg, tvcancel and tvconfrim. The confirm text depends on the
 * manager's current power state. A new dialog is built on each click, with no listeners, and shown
 * through the fragment's child fragment manager.
 */
package app.alvobex;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import badge.Badge;
import app.device.panel.AcFragment;
import app.dialog3.TimingDialog;

import com.hzy.tvmao.KKACManagerV2;
import com.zte.remotecontroller.R;

/**
 * 设置定时器监听器
 */
public final class TimingClickListener implements View.OnClickListener {
    
    public final AcFragment fragment;
    public final KKACManagerV2 acManager;
    
    public TimingClickListener(KKACManagerV2 acManager, AcFragment fragment) {
        this.fragment = fragment;
        this.acManager = acManager;
    }
    
    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View view) {
        
        Badge messageBadge = new Badge(); 
        
        Badge cancelBadge = new Badge();
        
        Badge confirmBadge = new Badge();
        
        // 设置提示消息
        messageBadge.value = R.string.ac_timing_tips;
        
        // 根据当前电源状态设置按钮文本
        int powerState = this.acManager.getPowerState();
        // Power state 0 picks set_timeing_off; any other value picks set_timeing_on.
        int confirmText = powerState == 0 
            ? R.string.set_timeing_off 
            : R.string.set_timeing_on;
        confirmBadge.value = confirmText;
        
        // 显示定时设置对话框
        FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
        TimingDialog dialog = new TimingDialog();
        dialog.confirmListener = null;
        dialog.cancelListener = null;
        // The keys written here are the ones the dialog must read its texts from.
        Bundle arguments = new Bundle();
        messageBadge.put("tvmsg", arguments);
        cancelBadge.put("tvcancel", arguments);
        confirmBadge.put("tvconfrim", arguments);
        dialog.setArguments(arguments);
        // The dialog is shown, under tag actiming, only when it is not added yet.
        boolean shouldShow = !dialog.isAdded();
        if (shouldShow) {
            dialog.show(fragmentManager, "actiming");
        }
    }
}
