/*
 * Starts the device choice page through a launcher the caller supplies, so the callback registered
 * with that launcher receives the page's result, not this listener.
 */
package app.remote;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.seldeno.app.activity.ChooseDeviceActivity;

public final class ByManualClickListener implements View.OnClickListener
{
    public final ActivityResultLauncher<Intent> launcher;

    /**
     * The launcher must already be registered when it is passed in; this class only keeps it and
     * launches with it.
     */
    public ByManualClickListener(ActivityResultLauncher<Intent> launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View v)
    {
        // 进入遥控器设备选择页
        // The launcher is ChooseAddFragment's manual launcher, whose result is its case 456.
        launcher.launch(new Intent(v.getContext(), ChooseDeviceActivity.class));
    }
}
