/*
 * The mark's position comes from bounds, the offsets and size. draw sets bounds to the whole view,
 * while drawPart uses whatever the caller put in bounds beforehand. reset restores the defaults
 * and runs on construction.
 */
package decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import app.remote.keymap.SaveMode;

import com.zte.remotecontroller.R;

/**
 * Marks a panel item, or a part of it given by bounds, while the remote is in replace or repair
 * mode: a dot near the top right corner, blue to replace and orange to repair. Value 2 (normal)
 * draws nothing.
 */
public final class ButtonDecorator {
    public final Rect bounds = new Rect();
    public int offsetX;
    public int offsetY;
    public int size;
    /**
     * One paint is reused for every dot; its colour is set on each draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ButtonDecorator() {
        reset();
    }

    /** 0 replace, 1 repair, 2 normal. */
    public static int stateValue(SaveMode state) {
        if (state == SaveMode.Replace) {
            return 0;
        }
        // A null or any other state also gives 2, so nothing is drawn.
        return state == SaveMode.Repair ? 1 : 2;
    }

    /** Shows the replace or repair mark for a remote mode (2 replace, 3 repair), else hides it. */
    public static void setModeIcon(ImageView view, int mode) {
        if (view == null) {
            return;
        }
        // This mode numbering (2 and 3) differs from stateValue's 0 and 1.
        if (mode == 2 || mode == 3) {
            view.setImageResource(mode == 2 ? R.drawable.mark_replace : R.drawable.mark_repair);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void reset() {
        bounds.setEmpty();
        offsetX = 0;
        offsetY = 0;
        // The default dot diameter is 16 canvas units.
        size = 16;
    }

    public void setOffset(int offset) {
        offsetX = offset;
        offsetY = offset;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** Marks the whole view. */
    public void draw(View view, Canvas canvas, int value) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        drawBounds(view, canvas, value);
    }

    public void drawPart(View view, Canvas canvas, int value) {
        drawBounds(view, canvas, value);
    }

    public void drawBounds(View view, Canvas canvas, int value) {
        if (value == 2) {
            return;
        }
        // Value 0 is blue; any other value except 2 is orange.
        paint.setColor(value == 0 ? Color.rgb(0x21, 0x6f, 0xd8) : Color.rgb(0xf0, 0x8a, 0x00));
        float radius = size / 2f;
        // Offsets count inward whatever their sign. With width 100, offsets of 4 and size 16:
        // radius 8, cx = 100-4-8 = 88, cy = 0+4+8 = 12.
        float cx = bounds.right - Math.abs(offsetX) - radius;
        float cy = bounds.top + Math.abs(offsetY) + radius;
        // The clamp keeps the circle's left edge at canvas x 0 or more. After reset, bounds are
        // empty, so cx is -8 and the dot is drawn at x 8.
        canvas.drawCircle(Math.max(radius, cx), cy, radius, paint);
    }
}
