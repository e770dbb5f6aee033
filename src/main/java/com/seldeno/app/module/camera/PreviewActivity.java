/*
 * Drives the photo path of adding a remote. A camera shot or a gallery pick becomes an image file,
 * CompressImageTask shrinks it and reports back through onCompressFinish, which sends it to
 * KookongSDK.cameraMatch. A match goes to MatchResultActivity as JSON, and a RESULT_OK back from
 * it ends this activity with RESULT_OK too. initView must run before initListener, since the
 * listeners are set on the views it finds, and it wires imageChooser to this activity before any
 * compression can report back. The camera is opened by the surface view's texture listener, not
 * here.
 */
package com.seldeno.app.module.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import base.UnSafeActivity;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.recognize.MatchResult;

import com.seldeno.app.module.camera.view.CameraTextSurfaceView;
import com.zte.remotecontroller.R;

import app.dialog.MatchFailedDialog;
import app.imagepick.CompressImageTask;
import app.imagepick.ImageChooser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo of a remote from the camera preview, or picks one from the gallery; the
 * compressed picture is recognised and its candidates are reviewed in MatchResultActivity.
 */
public class PreviewActivity extends UnSafeActivity implements ImageChooser.Callback {
    /**
     * Matched in onRequestPermissionsResult; must differ from the other request codes this
     * activity uses.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 12;
    /**
     * Must not equal imageChooser.requestGallery: onActivityResult tests REQUEST_MATCH first and
     * returns, so a shared value would never reach the gallery branch.
     */
    public static final int REQUEST_MATCH = 13;

    /**
     * Its isReady flag gates takePhoto and the late camera open after a permission grant.
     */
    public CameraTextSurfaceView surfaceView;
    public View shootButton, albumButton;
    /**
     * Supplies the request codes and temp files; its activity and callback fields are set in
     * initView.
     */
    public final ImageChooser imageChooser = new ImageChooser();
    /**
     * The last compressed picture sent for matching.
     */
    public File photoFile;
    /**
     * The last match that had at least one controller; failures leave it unchanged.
     */
    public MatchResult matchResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the layout is set here; the layout must contain surface_view, btn_shoot and
        // btn_album for initView to find.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modca_activity_preview);
    }

    @Override
    public final void initView() {
        surfaceView = findViewById(R.id.surface_view);
        shootButton = findViewById(R.id.btn_shoot);
        albumButton = findViewById(R.id.btn_album);
        imageChooser.activity = this;
        imageChooser.callback = this;
    }

    @Override
    public final void initListener() {
        shootButton.setOnClickListener(v -> takePhoto());
        // Any image type may be picked; the reply arrives in onActivityResult under
        // imageChooser.requestGallery.
        albumButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, imageChooser.requestGallery);
        });
    }

    @Override
    public final void initData() {
        // Runtime permissions exist only from API 23; below that the install-time grant applies. A
        // denial leaves isReady false, so takePhoto returns early.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked, since only CAMERA is ever requested with this code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The surface may have come up before the grant; open the camera on it now.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && surfaceView.isAvailable() && !surfaceView.isReady) {
            // The listener is called by hand with the existing texture and the view's current
            // size, as the system reports an available surface only once.
            surfaceView.getSurfaceTextureListener().onSurfaceTextureAvailable(
                    surfaceView.getSurfaceTexture(), surfaceView.getWidth(), surfaceView.getHeight());
        }
    }

    /**
     * Saves the frame as shown and hands it to the compressor.
     */
    public void takePhoto() {
        // isReady is true only after the camera opened on the surface, and false again once the
        // surface is destroyed.
        if (!surfaceView.isReady) {
            return;
        }
        Bitmap bitmap = surfaceView.getMyBitmap();
        // A null frame means there is nothing to save.
        if (bitmap == null) {
            return;
        }
        File file = imageChooser.createTempImageFile("photo.png");
        // Try-with-resources closes the stream before the compressor starts, so it reads the
        // complete file.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the Bitmap API ignores the quality value 90 for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write drops the shot; nothing is compressed from a partial file.
            return;
        }
        // The result comes back through onCompressFinish, tagged with imageChooser.requestCamera.
        new CompressImageTask(imageChooser, file, imageChooser.requestCamera, true).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved remote ends the adding, and the caller reloads its list.
        if (requestCode == REQUEST_MATCH && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Needs RESULT_OK and a content Uri; a cancelled pick gives neither and is ignored.
        if (requestCode == imageChooser.requestGallery && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            // The picked picture is copied, so the compressor may delete its own copy. The copy
            // needs an extension: the compressor takes the suffix after the path's last dot.
            File file = imageChooser.createTempImageFile("picked.jpg");
            // openInputStream resolves the picked Uri; both streams close when the block ends,
            // even on error.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy leaves the partial file and compresses nothing.
                return;
            }
            // From here on the path matches a camera shot, tagged with requestGallery.
            new CompressImageTask(imageChooser, file, imageChooser.requestGallery, true).execute();
        }
    }

    /**
     * Sends the compressed picture for recognition; no candidate, or a failure, shows
     * MatchFailedDialog.
     */
    @Override
    public void onCompressFinish(File file) {
        // Recorded before the request, so it holds this file even when the match fails.
        photoFile = file;
        // The reply arrives through this IRequestResult, as either onSuccess or onFail.
        KookongSDK.cameraMatch(file.getAbsolutePath(), new IRequestResult<MatchResult>() {
            @Override
            public void onSuccess(String msg, MatchResult result) {
                // An empty answer counts as failure: a null result, a null controller list or an
                // empty one all go to onFail with code 0 and the server's message.
                if (result == null || result.getControllers() == null || result.getControllers().isEmpty()) {
                    onFail(0, msg);
                    return;
                }
                // Kept only for a usable match.
                matchResult = result;
                // The picture path goes under "file" and the result as JSON text from the SDK's
                // own JSON proxy; REQUEST_MATCH lets onActivityResult recognise its return.
                startActivityForResult(new Intent(PreviewActivity.this, MatchResultActivity.class)
                        .putExtra("file", file.getAbsolutePath())
                        .putExtra("jsonObjectList", KookongSDK.getJsonProxy().toJson(result)), REQUEST_MATCH);
            }

            @Override
            public void onFail(Integer code, String msg) {
                // Every failure shows the same dialog; code and msg are not shown to the user.
                new MatchFailedDialog(PreviewActivity.this).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the camera even if the surface was never destroyed, before the activity goes.
        surfaceView.getCameraUtils().releaseCamera();
        super.onDestroy();
    }
}
