/*
 * Owns one android.hardware.Camera at a time in the camera field. openCamera opens the default
 * back camera, turns its preview to match the screen and starts it on a SurfaceTexture.
 * releaseCamera stops and frees it. previewCallback must be set before openCamera, since it is
 * applied only there.
 */
package com.seldeno.app.module.camera.view;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;

/**
 * Opens the back camera onto a preview surface, turned to the activity's orientation, and
 * releases it.
 */
public class CameraHelper {
    public final Activity activity;
    /**
     * Null while closed; set by openCamera and cleared by releaseCamera.
     */
    public Camera camera;
    /** Given each preview frame when set, as a scanner needs. */
    public Camera.PreviewCallback previewCallback;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the preview on the surface; returns the preview size, or null when the camera
     * cannot be opened.
     */
    public Camera.Size openCamera(SurfaceTexture surface) {
        try {
            // Camera.open with no argument opens the first back-facing camera and returns null
            // when the device has none; it throws when the camera is busy or permission is
            // missing.
            camera = Camera.open();
            if (camera == null) {
                return null;
            }
            // Read before the preview starts; the size returned is the camera's current preview
            // size, not one chosen to fit the surface.
            Camera.Parameters parameters = camera.getParameters();
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewTexture(surface);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            return parameters.getPreviewSize();
        } catch (Exception e) {
            Log.e("CameraHelper", "open camera failed", e);
            // Frees whatever was opened, so a failed start does not leave the camera held.
            releaseCamera();
            return null;
        }
    }

    /**
     * Gives the back camera's display rotation: the sensor's mount angle minus the screen
     * rotation, kept within 0-359. With the sensor at 90, ROTATION_0 gives 90, ROTATION_90 gives
     * 0, and ROTATION_270 gives (90 - 270 + 360) % 360 = 180.
     */
    public int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Does nothing when no camera is open, so it may be called after a failed open or more than
     * once.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
