/*
 * Opens the page for choosing how to add a remote, using the context of the clicked view, and
 * handles no result from it.
 */
package app.remote;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.seldeno.app.activity.ChooseAddActivity;

/**
 * 点击添加遥控器按钮时，进入添加方式选择页
 *
 */
public final class AddRemoteClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
        // 添加遥控器
        Context context = v.getContext();
        context.startActivity(new Intent(context, ChooseAddActivity.class));
    }
}
