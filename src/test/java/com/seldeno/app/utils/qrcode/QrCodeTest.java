/*
 * Checks both ends of sharing a remote by QR code. shareImage stores a set-top box with its data
 * and group rows, shares it from the main list and returns the image that ShareQRCodeActivity
 * shows. One test decodes that image with ZXing and expects PAYLOAD. The other paints the image
 * into a fake camera frame, lets QRCodeActivity scan it and hands the result back to
 * ChooseAddActivity, which adds the remote again and opens its guide.
 */
package com.seldeno.app.utils.qrcode;

import static app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.seldeno.app.MainActivity;
import com.seldeno.app.MyApp;
import com.seldeno.app.activity.ChooseAddActivity;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.entity.ChannelNumberEntity;
import com.seldeno.app.model.entity.RemoteData;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.module.camera.view.CameraTextSurfaceView;
import com.seldeno.app.utils.Prefs;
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
import org.robolectric.shadows.ShadowToast;

import app.device.list.DeviceListTest;
import app.remote.ChooseAddFragment;
import app.seltevex.ProgramPageFragment;
import app.seltevex.SelteVexTest;
import stubs.GuideServer;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    static final String PAYLOAD = "0165#Hall#Skylark#b#7#3e8";

    /**
     * Shares a saved set-top box of area 1000, operator 7, from the main list's long-press menu;
     * returns the QR image the screen shows.
     */
    static Bitmap shareImage() throws Exception {
        // Clearing the singleton gives shareImage a fresh database instance.
        KKDataBase.instance = null;
        SelteVexTest.offMain(() -> {
            RemoteEntity box = new RemoteEntity();
            box.deviceType = 1;
            box.remoteId = 101;
            box.name = "Hall";
            box.brandName = "Skylark";
            box.brandId = 11;
            RemoteData data = new RemoteData();
            // The id returned by inserting the remote is reused as did for the data row and as
            // deviceId for the group row, tying all three rows to one device.
            data.did = (int) KKDataBase.getInstance().getUserDeviceDao().insert(box);
            data.keyGroups = "[]";
            KKDataBase.getInstance().getRemoteDataDao().insertRemoteData(data);
            ChannelNumberEntity stb = new ChannelNumberEntity();
            stb.deviceId = data.did;
            stb.spid = 7;
            stb.areaId = 1000;
            return KKDataBase.getInstance().getGroupDao().insert(stb);
        });
        Prefs.INSTANCE.prefs.edit().putBoolean("isFirstIn", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.deviceAdapter.getItemCount() == 1);
        // Long-presses position 0, the only device in the list, and returns the intent that the
        // share item starts.
        Intent intent = DeviceListTest.shareFromMenu(main, 0);
        ShareQRCodeActivity activity = Robolectric.buildActivity(ShareQRCodeActivity.class, intent).setup().get();
        ImageView view = activity.findViewById(R.id.iv_qrcode);
        waitFor(() -> view.getDrawable() != null);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void aSharedRemoteIsDrawnAsItsQrPayload() throws Exception {
        Bitmap bitmap = shareImage();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels copies the image row by row into ARGB ints, the form that RGBLuminanceSource
        // takes.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it.
        // A decode failure throws and fails the test.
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
        // The fragment's options menu is inflated into a RoboMenu by hand. Clicking its first item
        // starts the scanner for a result.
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
        // The frame holds 640*480*3/2 = 460800 bytes: 307200 luminance bytes followed by 153600
        // chroma bytes. Filling it all with 128 leaves the chroma neutral.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // The code is drawn into a 400x400 square spanning x 120 to 519 and y 40 to 439.
                // The shared image must therefore be at least 400 pixels on each side, or getPixel
                // throws.
                boolean inCode = x >= 120 && x < 520 && y >= 40 && y < 440;
                // Only the lowest byte, the blue channel, is compared with 128. Dark pixels become
                // luminance 0 and all others 255.
                boolean dark = inCode && (bitmap.getPixel(x - 120, y - 40) & 0xff) < 128;
                frame[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        }
        // A single frame is enough: the activity is finishing right afterwards, with the decoded
        // text in the barcode extra.
        shadowOf(view.getCameraUtils().camera).invokePreviewCallback(frame);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(PAYLOAD, result.getStringExtra("barcode"));

        // A code that is not a shared remote is refused with a message.
        shadowOf(chooser).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barcode", "x#Hall#b#7"));
        // The string x#Hall#b#7 has four '#'-separated fields where PAYLOAD has six. The chooser
        // shows the invalid-code toast and stays open.
        assertEquals(chooser.getString(R.string.tips_invalid_qrcode), ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
        shadowOf(chooser).receiveResult(scan, Activity.RESULT_OK, result);
        // Adding the scanned remote completes asynchronously. The loop polls up to 200 times, 10
        // ms apart (about 2 seconds), idling the main looper each time until the chooser finishes.
        for (int i = 0; i < 200 && !chooser.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The box is added again, with its area and operator, and its guide opens on their lineup.
        Intent opened = shadowOf(chooser).getNextStartedActivity();
        // The started intent must target RemoteActivity and carry the new device's id in did.
        assertEquals(RemoteActivity.class.getName(), opened.getComponent().getClassName());
        // The remote is looked up off the main thread by that id. Its name, remote id, area and
        // operator must match what shareImage stored.
        RemoteEntity saved = SelteVexTest.offMain(() -> RemoteControl.findRemote(opened.getIntExtra("did", -1)));
        assertEquals(101, saved.remoteId);
        assertEquals("Hall", saved.name);
        assertEquals(1000, saved.channelNumber.areaId);
        assertEquals(7, saved.channelNumber.spid);
        // The stub guide server is started only here, before the guide screen loads its
        // programmes.
        GuideServer.startForTests();
        RemoteActivity guide = Robolectric.buildActivity(RemoteActivity.class, opened).setup().get();
        ProgramPageFragment wall = (ProgramPageFragment) SelteVexTest.wall(guide).switcher.fragments[0];
        // The first page of the guide's switcher is expected to fill with 6 programmes.
        waitFor(() -> SelteVexTest.onWall(wall).size() == 6);
    }
}
