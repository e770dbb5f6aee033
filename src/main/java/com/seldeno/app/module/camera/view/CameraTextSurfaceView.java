/*
 * Shows a camera preview on a TextureView that takes the full size its parent offers. It stretches
 * one axis through the view transform so the picture keeps the ratioWidth:ratioHeight aspect, and
 * the overflow is cropped rather than letterboxed. onMeasure rebuilds transformMatrix on every
 * measure pass, and getMyBitmap reuses that same matrix to turn a captured frame into what the
 * user sees.
 */
package com.seldeno.app.module.camera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ToastUtil;

public class CameraTextSurfaceView extends TextureView {
    public int ratioWidth = 1440;
    public int ratioHeight = 1920;
    /**
     * Field initializers run after the superclass constructor, so getContext() is already set
     * here, but the view must be created with an Activity context or this cast throws.
     */
    public CameraHelper cameraUtils = new CameraHelper((Activity) getContext());

    public final Matrix transformMatrix = new Matrix();
    public boolean isReady;

    public CameraTextSurfaceView(@NonNull Context context) {
        super(context);
        setSurfaceTextureListener(new CameraSurfaceListener(this));
    }

    public CameraTextSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(new CameraSurfaceListener(this));
    }

    /**
     * Only negative sizes are rejected; requestLayout makes the next onMeasure recompute the
     * transform for the new ratio.
     */
    public final void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        // A landscape ratio only raises a toast; measuring carries on with it unchanged.
        if (ratioHeight < ratioWidth) {
            ToastUtil.show(0, "ratioHeight<ratioWidth");
        }

        setMeasuredDimension(maxWidth, maxHeight);

        int viewWidth = maxWidth;
        int viewHeight = maxHeight;

        float scaleX = 1.0f;
        float scaleY = 1.0f;

        // Stretch one axis so the preview keeps the ratioWidth:ratioHeight aspect while covering the view
        if ((float) viewWidth / viewHeight > (float) ratioWidth / ratioHeight) {
            // For example, a 1080x1080 view with the default 1440:1920 ratio has 1.0 > 0.75, so
            // scaleY = 1920*1080 / (1440*1080) ≈ 1.33 and the image spills above and below.
            scaleY = (float) ratioHeight * viewWidth / (ratioWidth * viewHeight);
        } else {
            // For example, a 1080x1920 view with the default ratio gives scaleX = 1440*1920 /
            // (1920*1080) ≈ 1.33, widening the image by 180 px on each side of the centre.
            scaleX = (float) ratioWidth * viewHeight / (ratioHeight * viewWidth);
        }

        // Scales within 1e-5 of 1 are snapped to exactly 1 so float noise adds no postScale below.
        if(Math.abs(1-scaleX)<1e-5f){
            Math.abs(1-scaleX);
            scaleX=1.0f;
        }
        if(Math.abs(1-scaleY)<1e-5f){
            Math.abs(1-scaleY);
            scaleY=1.0f;
        }

        // The matrix starts from no scaling on each measure, so when both scales are 1 the view
        // transform is reset too.
        transformMatrix.reset();
        if (scaleX != 1.0 || scaleY != 1.0) {
            transformMatrix.postScale(scaleX, scaleY, (float) viewWidth * 0.5F, (float) viewHeight * 0.5F);
        }
        setTransform(transformMatrix);
    }

    public CameraHelper getCameraUtils() {
        return cameraUtils;
    }

    /**
     * Scales the frame by the preview transform and crops it back to the view size around its
     * centre. With the 1080x1920 example, bmp2 is 1440x1920, retX = 180 and retY = 0, so the
     * middle 1080 columns are kept. Returns null when there is no frame or it has no area, and the
     * caller owns the returned bitmap.
     */
    public Bitmap getMyBitmap() {
        Bitmap bm = getBitmap();

        if (bm != null) {
            if (bm.getWidth() > 0 && bm.getHeight() > 0) {
                final int bmW1 = bm.getWidth();
                final int bmH1 = bm.getHeight();
                Bitmap bmp2 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), transformMatrix, false);

                final int bmW2 = bmp2.getWidth();
                final int bmH2 = bmp2.getHeight();
                int retX = (int) ((bmW2 - bmW1) / 2f);
                int retY = (int) ((bmH2 - bmH1) / 2f);
                if (bmp2.getWidth() > 0 && bmp2.getHeight() > 0) {
                    Bitmap bmp3 = Bitmap.createBitmap(bmp2, retX, retY, bm.getWidth(), bm.getHeight());
                    bmp2.recycle();
                    return bmp3;
                }
            }
        }
        return null;
    }

    public int getRatioWidth() {
        return ratioWidth;
    }

    public int getRatioHeight() {
        return ratioHeight;
    }
}
