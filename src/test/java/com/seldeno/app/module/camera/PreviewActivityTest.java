package com.seldeno.app.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;

import com.seldeno.app.MyApp;
import com.seldeno.app.module.camera.view.CameraTextSurfaceView;
import com.zte.remotecontroller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubs.GuideServer;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    @Before
    public void setUp() throws Exception {
        GuideServer.startForTests();
        MyApp.initSdk(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    @Test
    public void thePreviewRunsAndAPickedPhotoIsRecognised() throws Exception {
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        CameraTextSurfaceView view = activity.findViewById(R.id.surface_view);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        assertTrue(view.isReady);
        assertTrue(shadowOf(view.getCameraUtils().camera).isPreviewing());

        File photo = new File(activity.getCacheDir(), "remote.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.btn_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        for (int i = 0; i < 300 && activity.matchResult == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(107, activity.matchResult.getControllers().get(0).getRemoteId());
    }
}
