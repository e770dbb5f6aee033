/*
 * Scans QR codes from the live camera preview. initView registers this activity as the preview
 * callback on the CameraTextSurfaceView's camera and asks for camera permission. onPreviewFrame
 * tries to decode each frame and hands the first hit back to the caller, and onDestroy releases
 * the camera.
 */
package com.seldeno.app.utils.qrcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;

import base.BaseActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.seldeno.app.module.camera.view.CameraTextSurfaceView;
import com.zte.remotecontroller.R;

/**
 * Screen whose content is the activity_qrcode layout; REQUEST_CODE is always 0. It reads the
 * camera's preview frames until one holds a QR code, and returns its text as "barcode".
 */
public class QRCodeActivity extends BaseActivity implements Camera.PreviewCallback {
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

    public CameraTextSurfaceView surfaceView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initView() {
        surfaceView = findViewById(R.id.surface_view);
        surfaceView.getCameraUtils().previewCallback = this;
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Asked only on API 23 and later, where camera access is a runtime permission; older
            // versions grant it at install.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the whole frame as the scan area without mirroring, reading the luminance plane
        // that leads the camera's default NV21 preview data.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No code was found in this frame, so the activity waits for the next one;
            // ReaderException also covers checksum and format failures.
            return;
        }
        // Stops further frames so that no second result is decoded while the activity finishes.
        camera.setPreviewCallback(null);
        setResult(RESULT_OK, new Intent().putExtra("barcode", result.getText()));
        finish();
    }

    @Override
    public void onDestroy() {
        surfaceView.getCameraUtils().releaseCamera();
        super.onDestroy();
    }
}
