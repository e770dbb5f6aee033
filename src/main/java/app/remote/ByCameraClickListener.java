/*
 * Starts the camera preview page through a launcher the caller supplies, so the callback
 * registered with that launcher receives the page's result, not this listener.
 */
package app.remote;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.seldeno.app.module.camera.PreviewActivity;

public final class ByCameraClickListener implements View.OnClickListener
{
    public final ActivityResultLauncher<Intent> launcher;

    /**
     * The launcher must already be registered when it is passed in; this class only keeps it and
     * launches with it.
     */
    public ByCameraClickListener(ActivityResultLauncher<Intent> launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View v)
    {
        // 进入拍照页
        // The launcher is ChooseAddFragment's camera launcher, whose result is its case 123.
        launcher.launch(new Intent(v.getContext(), PreviewActivity.class));
    }
}
