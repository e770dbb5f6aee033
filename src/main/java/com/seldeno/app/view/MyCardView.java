/*
 * Frame layout that paints a white rounded card with a soft grey shadow behind its children. The
 * top padding leaves room for the shadow, and setShowShadow switches the painting on or off.
 */
package com.seldeno.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.seldeno.app.utils.ActivityStarter;
import com.zte.remotecontroller.R;

public class MyCardView extends FrameLayout
{
    public final Paint shadowPaint;
    public final int shadowRadius;
    public boolean showShadow;

    public MyCardView(final Context context, final AttributeSet set) {
        super(context, set, R.attr.myCardStyle);
        this.showShadow = true;
        // Serves as the top padding and as the shadow blur radius, so children start below the
        // blurred edge.
        this.shadowRadius = ActivityStarter.dpToPx(15);
        this.shadowPaint = new Paint();
        this.setPadding(0, this.shadowRadius, 0, 0);
    }

    public final void dispatchDraw(final Canvas canvas) {
        // Visibility 0 is VISIBLE; colour -1 is opaque white. Painting comes before
        // super.dispatchDraw so that the children draw over the card.
        if (this.getVisibility() == 0 && this.showShadow) {
            final Paint shadowPaint = this.shadowPaint;
            shadowPaint.setColor(-1);
            shadowPaint.setStyle(Paint.Style.FILL);
            shadowPaint.setAntiAlias(true);
            final int shadowRadius = this.shadowRadius;
            final int roundRadius = 24;
            shadowPaint.setShadowLayer(shadowRadius, 0.0f, 0.0f, Color.parseColor("#bbbbbb"));
            canvas.drawRoundRect(new RectF(0.0f, (float)shadowRadius, (float) getWidth(), (float) getHeight()), ActivityStarter.dpToPx(roundRadius), ActivityStarter.dpToPx(roundRadius), shadowPaint);
            shadowPaint.clearShadowLayer();
            // With the shadow cleared, this plain white rect over the lower half squares off the
            // bottom corners and covers the shadow there, leaving the rounded, shadowed edge only
            // at the top.
            canvas.drawRect(0.0f, this.getHeight() / 2.0f, (float) getWidth(), (float) getHeight(), shadowPaint);
        }
        super.dispatchDraw(canvas);
    }

    public void setShowShadow(final boolean showShadow) {
        this.showShadow = showShadow;
        this.postInvalidate();
    }
}
