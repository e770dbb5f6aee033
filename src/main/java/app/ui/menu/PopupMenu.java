/*
 * Builds a popup window from layout_common_popmenu and gives its list view a ChannelPopMenuItem
 * adapter. The adapter, list and window are public so other code can reach them;
 * PopupItemClickListener, for example, dismisses popupWindow after a pick.
 */
package app.ui.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.seldeno.app.utils.ActivityStarter;
import com.seldeno.app.view.MyListView;
import com.zte.remotecontroller.R;

import app.channels.ChannelPopMenuItem;

import java.util.ArrayList;

/**
 * 菜单弹窗的实现过程
 *
 */
public final class PopupMenu
{
    public final ChannelPopMenuItem adapter;
    public PopupWindow popupWindow;
    public MyListView listView;

    public PopupMenu(final Context context)
    {
        this.adapter = new ChannelPopMenuItem();

        // A fixed width of 165 dp, converted to pixels for the current screen.
        int width = ActivityStarter.dpToPx(165);
        new ArrayList<>();
        //菜单弹窗内容视图: R.id.listView
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_common_popmenu, null);
        this.listView = (MyListView) contentView.findViewById(R.id.listView);
        // 菜单项的适配器
        this.listView.setAdapter(this.adapter);
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);

        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window's height follows the list
        // content.
        popupWindow = new PopupWindow(contentView, width, -2);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

}
