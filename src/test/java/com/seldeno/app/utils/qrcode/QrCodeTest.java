package com.seldeno.app.utils.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.widget.ImageView;


import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.seldeno.app.MyApp;
import com.seldeno.app.activity.ChooseAddActivity;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.ChannelNumberEntity;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.module.camera.view.CameraTextSurfaceView;
import com.zte.remotecontroller.R;

import app.Waits;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Executors;

import app.remote.ChooseAddFragment;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    static final String PAYLOAD = "0165#Hall#Skylark#b#1#3e9";

    /** Shares a set-top box remote; returns the QR image the screen shows. */
    static Bitmap shareImage() throws Exception {
        RemoteEntity entity = new RemoteEntity();
        entity.deviceType = 1;
        entity.remoteId = 101;
        entity.name = "Hall";
        entity.brandName = "Skylark";
        entity.brandId = 11;
        entity.channelNumber = new ChannelNumberEntity();
        entity.channelNumber.spid = 1;
        entity.channelNumber.areaId = 1001;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareQRCodeActivity.start(host, entity);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShareQRCodeActivity activity = Robolectric.buildActivity(ShareQRCodeActivity.class, intent).setup().get();
        ImageView view = activity.findViewById(R.id.iv_qrcode);
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void aSharedRemoteIsDrawnAsItsQrPayload() throws Exception {
        Bitmap bitmap = shareImage();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals(PAYLOAD, text);
    }

    @Test
    public void scanningASharedCodeAddsItsRemote() throws Exception {
        Bitmap bitmap = shareImage();
        MyApp.initSdk(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ChooseAddActivity chooser = Robolectric.buildActivity(ChooseAddActivity.class).setup().get();
        ChooseAddFragment fragment = (ChooseAddFragment) chooser.getSupportFragmentManager()
                .findFragmentByTag("ChooseAddFragment");
        RoboMenu menu = new RoboMenu(chooser);
        fragment.onCreateOptionsMenu(menu, chooser.getMenuInflater());
        ((RoboMenuItem) menu.getItem(0)).click();
        Intent scan = shadowOf(chooser).getNextStartedActivityForResult().intent;

        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class, scan).setup().get();
        CameraTextSurfaceView view = activity.findViewById(R.id.surface_view);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        assertTrue(view.isReady);
        // A 640x480 NV21 preview frame: the code's grey levels in the Y plane, then neutral colour.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                boolean inCode = x >= 120 && x < 520 && y >= 40 && y < 440;
                boolean dark = inCode && (bitmap.getPixel(x - 120, y - 40) & 0xff) < 128;
                frame[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(view.getCameraUtils().camera).invokePreviewCallback(frame);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(PAYLOAD, result.getStringExtra("barcode"));

        shadowOf(chooser).receiveResult(scan, Activity.RESULT_OK, result);
        for (int i = 0; i < 200 && !chooser.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        RemoteEntity saved = (RemoteEntity) Executors.newSingleThreadExecutor()
                .submit(() -> KKDataBase.getInstance().getUserDeviceDao().getAll()).get().get(0);
        assertEquals(101, saved.remoteId);
        assertEquals("Hall", saved.name);
        assertEquals(RemoteActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }
}
