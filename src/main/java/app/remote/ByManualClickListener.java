package app.remote;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.k0_2;

import com.seldeno.app.activity.ChooseDeviceActivity;

public final class ByManualClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
        // 进入遥控器设备选择页
        Context context = v.getContext();
        // 456 must match the manual-add case in ChooseAddFragment.ResultCallback.
        new k0_2(context, ChooseDeviceActivity.class).l(456);
    }
}
