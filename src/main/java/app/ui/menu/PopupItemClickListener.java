/*
 * Wraps an item-click listener so that each list click first runs the delegate and then dismisses
 * the popup's window.
 */
package app.ui.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * 菜单弹窗-列表项点击事件：扩展弹窗各项点击后，关闭弹窗的功能
 *
 */
public final class PopupItemClickListener implements AdapterView.OnItemClickListener
{
    public final AdapterView.OnItemClickListener delegate;
    public final PopupMenu popup;

    /**
     * The delegate is stored as a plain item-click listener, so OnMenuItemSelectListener has to be
     * assignable to AdapterView.OnItemClickListener.
     */
    public PopupItemClickListener(PopupMenu popup, OnMenuItemSelectListener delegate)
    {
        this.popup = popup;
        this.delegate = delegate;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View arg1, int pos, long arg3)
    {
        // 调用接口实现处的实现
        this.delegate.onItemClick(parent, arg1, pos, arg3);

        // 点击后，将弹窗隐藏
        this.popup.popupWindow.dismiss();
    }
}
