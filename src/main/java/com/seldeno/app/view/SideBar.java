/*
 * Vertical A to Z index strip. onDraw spaces the 26 letters evenly and highlights lastIndex.
 * dispatchTouchEvent maps the touch height to a letter, reports it to the listener and shows it in
 * the optional hint TextView, which is hidden again on release.
 */
package com.seldeno.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.seldeno.app.utils.ActivityStarter;

public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public final Paint paint = new Paint();
    public OnLetterChangedListener touchListener;
    public int lastIndex = -1;

    public TextView hintView;

    public SideBar(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        // Integer row height, e.g. a 530 px bar gives 20 px rows, with each baseline at the bottom
        // of its row.
        final int n = height / SideBar.LETTERS.length;
        for (int i = 0; i < SideBar.LETTERS.length; ++i) {
            paint.setColor(Color.parseColor("#ff979797"));
            paint.setAntiAlias(true);
            paint.setTextSize((float) ActivityStarter.dpToPx(12));
            if (i == lastIndex) {
                paint.setColor(Color.rgb(0xFF, 0x7F, 0x00));
                paint.setFakeBoldText(true);
            }
            canvas.drawText(SideBar.LETTERS[i], width / 2 - this.paint.measureText(SideBar.LETTERS[i]) / 2.0f, (float) (n * i + n), paint);
            // reset clears colour, size and bold after each letter, which is why every setting is
            // reapplied at the top of the loop.
            paint.reset();
        }
    }

    public final boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        final float n = motionEvent.getY();

        //避免每次都显示，只显示一次
        final int lastIndex = this.lastIndex;

        final OnLetterChangedListener touchListener = this.touchListener;
        // Scales the touch height to 0..25, e.g. y 130 on a 520 px bar gives 6.5, truncated to 6,
        // letter G; the cast truncates toward zero, so a y just above the top also yields 0.
        final int n2 = (int) (n / getHeight() * 26);
        if (action != MotionEvent.ACTION_UP) {
            // Acts on a new touch or when the index changes, so dragging within one letter does
            // nothing more.
            if ((lastIndex != n2 || action == MotionEvent.ACTION_DOWN) && n2 >= 0 && n2 < SideBar.LETTERS.length) {
                final String[] letters = SideBar.LETTERS;
                final OnLetterChangedListener touchListener2 = touchListener;
                if (touchListener2 != null) {
                    touchListener2.onTouchingLetterChanged(letters[n2]);
                }
                TextView hintView = this.hintView;
                if (hintView != null) {
                    hintView.setText(letters[n2]);
                    this.hintView.setVisibility(View.VISIBLE);
                }
                this.lastIndex = n2;
                this.invalidate();
            }
        }
        else {
            // On release lastIndex is kept, so the last letter stays highlighted after the redraw.
            this.invalidate();
            final TextView hintView2 = this.hintView;
            if (hintView2 != null) {
                hintView2.setVisibility(View.INVISIBLE);
            }
        }
        // Returning true consumes every event, so this view receives the whole gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(final OnLetterChangedListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setTextView(final TextView hintView) {
        this.hintView = hintView;
    }

    public interface OnLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
