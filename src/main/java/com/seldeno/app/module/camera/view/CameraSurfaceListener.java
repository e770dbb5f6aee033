/*
 * The TextureView calls it on surface events. It opens and closes the camera through the view's
 * getCameraUtils(), and sets the view's isReady true only after a successful open and false once
 * the surface is destroyed.
 */
package com.seldeno.app.module.camera.view;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

/**
 * Opens the camera when the view's surface is ready and gives the view the preview's ratio
 * (upright, so height and width swap); closes the camera with the surface.
 */
public class CameraSurfaceListener implements TextureView.SurfaceTextureListener {
    public final CameraTextSurfaceView view;

    public CameraSurfaceListener(CameraTextSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Camera.Size size = view.getCameraUtils().openCamera(surface);
        // A failed open leaves isReady false and the ratio unchanged.
        if (size != null) {
            // Passed height first: a 1280x720 preview gives the view a ratio of 720 to 1280.
            view.setAspectRatio(size.height, size.width);
            view.isReady = true;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Cleared before the release, so takePhoto stops reading frames first.
        view.isReady = false;
        view.getCameraUtils().releaseCamera();
        // Returning true lets the TextureView release the SurfaceTexture itself; nothing may draw
        // to it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
