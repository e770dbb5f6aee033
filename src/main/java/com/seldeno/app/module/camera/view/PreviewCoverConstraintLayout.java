/*
 * Dims this layout with a translucent black overlay, drawn over whatever lies beneath its
 * children, and cuts a rounded hole where the view with id targetViewId sits. Children are drawn
 * afterwards, so they stay above the overlay, and setShowShadow switches the dimming on or off
 * with a redraw.
 */
package com.seldeno.app.module.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldeno.app.utils.ActivityStarter;
import com.zte.remotecontroller.R;

public class PreviewCoverConstraintLayout extends ConstraintLayout {

    public final Paint paint;
    public boolean showShadow;
    public boolean drawHole;// 圆角
    public View holeView;
    public int targetViewId = R.id.iv_rect;

    public PreviewCoverConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        showShadow = true;
        drawHole = true;
        paint = new Paint();
        getResources().getDrawable(R.drawable.modca_preview_rect);
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        postInvalidate();
    }

    @Override
    public final void dispatchDraw(@NonNull Canvas canvas) {
        // The hole view is looked up on the first draw and cached; if it is not found, the lookup
        // repeats on later draws.
        if (holeView == null) {// 如果没有先findViewById
            if (targetViewId != 0) {
                holeView = findViewById(targetViewId);
            }
        }

        if (holeView != null) {
            int measuredWidth = getWidth();// View的宽
            int measuredHeight = getHeight();// View的高

            // 全进行截取并一次性填色
            int savedState = canvas.saveLayer(0f, 0f, (float) measuredWidth, (float) measuredHeight, null, 31);
            paint.setColor(Color.parseColor(showShadow ? "#99000000" : "#00000000"));
            canvas.drawRect(0f, 0f, (float) measuredWidth, (float) measuredHeight, paint);

            if (drawHole) {// 剔除凹空部分
                // CLEAR ignores the paint colour, and the xfermode is reset afterwards because the
                // same paint draws the overlay on the next frame. The hole bounds are relative to
                // the hole view's parent and use 6 dp corners.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                paint.setColor(Color.BLUE);
                canvas.drawRoundRect(holeView.getLeft(), holeView.getTop(), holeView.getRight(), holeView.getBottom(), ActivityStarter.dpToPx(6), ActivityStarter.dpToPx(6), paint);
                paint.setXfermode(null);
            }
            canvas.restoreToCount(savedState);
        }
        super.dispatchDraw(canvas);
    }
}
