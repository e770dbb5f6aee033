package app.remote;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.seldeno.app.module.camera.PreviewActivity;
import com.seldeno.app.utils.ActivityStarter;

public final class ByCameraClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
        // 进入拍照页
        Context context = v.getContext();
        Intent intent = new Intent(context, PreviewActivity.class);
        // Request code 123 must match the camera case in ChooseAddFragment.ResultCallback.
        ActivityStarter.findActivity(context).startActivityForResult(intent, 123);
    }
}
