/*
 * Draws a circular remote-control D-pad and turns touches into direction clicks. onDraw sizes
 * everything from the smaller usable side, painting an outer disc, wedge highlights for pressed
 * directions, an inner OK circle, four indicator dots, and the OK icon and text. onTouchEvent maps
 * a down touch to one of five regions by distance and a 45-degree rotation, marks it in
 * pressedFlags, and starts a timer whose tick callback dispatches the pressed regions. On up the
 * timer stops and the held regions fire once more before the flags clear. enabledFlags,
 * pressedFlags and dotColors share one layout indexed by DpadDirection ordinal.
 */
package app.remote.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.seldeno.app.uikit.StyleAttrs;
import com.seldeno.app.utils.ActivityStarter;
import com.seldeno.app.utils.TimerUtil;
import com.zte.remotecontroller.R;
import ui.ColorHolder;

public class DpadView extends View {
    /**
     * Inner OK circle radius, cached by onDraw and read when placing the OK icon.
     */
    public float smallRadius;
    public Paint paint;
    /**
     * Inset in pixels applied on every side before sizing; onDraw also uses it as the outer disc's
     * stroke width.
     */
    public final int padding = 1;
    /**
     * Recomputed on every draw and read by onTouchEvent, so a touch before the first draw measures
     * from (0, 0).
     */
    public int centerX;
    public int centerY;
    public OnClickListener clickListener;
    public final ColorHolder activeColor = new ColorHolder(R.color.nav_dot_enable);
    public final ColorHolder inactiveColor = new ColorHolder(R.color.nav_dot_disable);
    public final RectF dotBounds = new RectF();
    public String okText = "OK";
    /**
     * Dot and OK-text colours indexed TOP, RIGHT, BOTTOM, LEFT, OK; setRegionEnabled swaps entries
     * between activeColor and inactiveColor.
     */
    public final ColorHolder[] dotColors = new ColorHolder[]{this.activeColor, this.activeColor, this.activeColor, this.activeColor, this.activeColor};
    /**
     * 1 means the region may be pressed; every region starts enabled.
     */
    public final int[] enabledFlags = new int[]{1, 1, 1, 1, 1};
    /**
     * 1 while a region is held: set on down, cleared on up or cancel, and read by onDraw and
     * dispatchPressedRegions.
     */
    public final int[] pressedFlags = new int[]{0, 0, 0, 0, 0};
    public final ColorHolder pressColor = new ColorHolder(R.color.nav_press_color);
    public ColorHolder backColor = new ColorHolder(R.color.nav_back_color);
    public final ColorHolder smallBackColor = new ColorHolder(R.color.nav_small_back_color);
    /**
     * Field initializers run after the View super constructor, so getContext() is already usable
     * by dpToPx here.
     */
    public final int dotSize = dpToPx(5.0f);
    public final float textSize = dpToPx(18.0f);
    /**
     * Copies of each dot's drawn bounds handed to drawRegion; touch hit-testing does not use them.
     */
    public final RectF leftRegion = new RectF();
    public final RectF rightRegion = new RectF();
    public final RectF topRegion = new RectF();
    public final RectF bottomRegion = new RectF();
    /**
     * Optional size caps from the styled attributes; 0 means no cap (see getRealWidth).
     */
    public final int widthLimit;
    public final int heightLimit;
    /**
     * Holds the caller's tag while DpadRegionClickHandler temporarily replaces it with a direction
     * label.
     */
    public Object savedTag;
    public OnRegionClickListener regionClickListener;
    public TimerUtil timer;
    /**
     * Half the usable side, set by onDraw and read later when placing the OK icon.
     */
    public float outerRadius;
    public Drawable okIcon;

    /**
     * No-op hook called last in onDraw with the pad centre, so a subclass can paint over
     * everything else.
     */
    public void drawCenter(Canvas canvas, int centerX2, int centerY2) {
    }

    /**
     * Declaration order fixes the ordinals used as indices into enabledFlags, pressedFlags and
     * dotColors, so reordering the constants shifts those indices. label is the string put into
     * the view's tag for click listeners.
     */
    public enum DpadDirection {
        TOP("navigate_up"),
        RIGHT("navigate_right"),
        BOTTOM("navigate_down"),
        LEFT("navigate_left"),
        OK("ok");
        
        public final String label;

        private DpadDirection(String str) {
            this.label = str;
        }
    }

    /**
     * No-op hook called once per direction dot, right after that dot is painted, with a copy of
     * its bounds.
     */
    public void drawRegion(Canvas canvas, DpadDirection dpadDirection, RectF rectF) {
    }

    public DpadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Index 0 is read as the width cap and index 1 as the height cap; both default to 0,
        // meaning uncapped.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleAttrs.dpadStyleable);
        this.heightLimit = obtainStyledAttributes.getDimensionPixelSize(1, 0);
        this.widthLimit = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        obtainStyledAttributes.recycle();
        // setForceDarkAllowed exists only from API 29; turning it off keeps the system's
        // force-dark mode from recolouring the pad.
        if (Build.VERSION.SDK_INT >= 29) {
            setForceDarkAllowed(false);
        }
        // The timer is built with the lifecycle owner found from this view's context; the tick
        // listener set below re-dispatches pressed regions.
        this.timer = new TimerUtil((LifecycleOwner) ActivityStarter.getLifecycleOwner(getContext()));
        this.timer.delayMs = 1000;
        this.timer.periodMs = 500;
        TimerUtil timerUtil = this.timer;
        DpadTimerCallback callback = new DpadTimerCallback(this);
        timerUtil.tickListener = callback;
        // The default region listener forwards region clicks to the plain OnClickListener;
        // replacing it through setOnRegionClickListener ends that forwarding.
        setOnRegionClickListener(new DpadRegionClickHandler(this));
        this.okIcon = getResources().getDrawable(R.drawable.common_remote_ok);
        // Replaces the back colour given by the field initializer.
        this.backColor = new ColorHolder(R.color.remote_btn_back_normal);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint is created lazily on first draw; drawSector also uses it and is only reached from
        // onDraw after this point.
        if (this.paint == null) {
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
        }
        int realWidth = getRealWidth();
        int pad = this.padding;
        // min is the usable square side, and the pad sits in a min-by-min square at the top-left
        // rather than centred in the view. Example: a 300x200 view with padding 1 gives min 198,
        // centre (100, 100) and outer radius 99.
        int min = Math.min(realWidth - (pad * 2), getRealHeight() - (pad * 2));
        this.centerX = (min / 2) + pad;
        this.centerY = (min / 2) + this.padding;
        ColorHolder back = this.backColor;
        if (back != null) {
            this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.paint.setColor(back.resolveColor(this));
            this.paint.setStrokeWidth((float) pad);
            float radius = (float) (min / 2);
            this.outerRadius = radius;
            canvas.drawCircle((float) this.centerX, (float) this.centerY, radius, this.paint);
        }
        // Wedges go over the outer disc and before the inner circle. Arc angles run clockwise from
        // 3 o'clock, so -135 spans the top quarter, -45 the right, 45 the bottom and 135 the left,
        // matching indices 0 to 3.
        int[] pressed = this.pressedFlags;
        if (pressed[0] == 1) {
            drawSector(canvas, -135.0f, min, min, this.padding);
        }
        if (pressed[1] == 1) {
            drawSector(canvas, -45.0f, min, min, this.padding);
        }
        if (pressed[2] == 1) {
            drawSector(canvas, 45.0f, min, min, this.padding);
        }
        if (pressed[3] == 1) {
            drawSector(canvas, 135.0f, min, min, this.padding);
        }
        ColorHolder smallBack = this.smallBackColor;
        if (smallBack != null) {
            this.paint.setColor(smallBack.resolveColor(this));
            this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // 0.3888889 and 0.6111111 sum to 1. The inner circle's diameter is 0.3888889 of min,
            // so with min 198 its radius is about 38.5.
            float innerRadius = (((float) min) * 0.3888889f) / 2.0f;
            this.smallRadius = innerRadius;
            canvas.drawCircle((float) this.centerX, (float) this.centerY, innerRadius, this.paint);
        }
        // The dot centre sits min*0.6111111/4 in from the edge, midway across the ring between the
        // outer edge and the inner circle. With min 198 the ring spans about 0 to 60.5, and the
        // centre lands near 30.25 plus padding.
        float dotLeft = (((((float) min) * 0.6111111f) / 4.0f) - ((float) (getDotSize() / 2))) + ((float) pad);
        float dotTop = (float) ((min / 2) - (getDotSize() / 2) + pad);
        float dotRight = dotLeft + ((float) getDotSize());
        float dotBottom = dotTop + ((float) getDotSize());
        this.dotBounds.left = dotLeft;
        this.dotBounds.top = dotTop;
        this.dotBounds.right = dotRight;
        this.dotBounds.bottom = dotBottom;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.dotColors[3].resolveColor(this));
        canvas.drawOval(this.dotBounds, this.paint);
        // The left dot's bounds are copied now, because dotBounds is rewritten for each following
        // dot.
        this.leftRegion.set(this.dotBounds);
        drawRegion(canvas, DpadDirection.LEFT, this.leftRegion);
        float size = (float) min;
        // Mirror the left dot horizontally across the square to get the right dot.
        this.dotBounds.left = (size - this.dotBounds.left) - ((float) getDotSize());
        this.dotBounds.right = this.dotBounds.left + ((float) getDotSize());
        this.paint.setColor(this.dotColors[1].resolveColor(this));
        canvas.drawOval(this.dotBounds, this.paint);
        this.rightRegion.set(this.dotBounds);
        drawRegion(canvas, DpadDirection.RIGHT, this.rightRegion);
        // Swap axes of the left dot's coordinates, kept in locals, to place the top dot. dotBounds
        // cannot be used here because it now holds the right dot.
        this.dotBounds.top = dotLeft;
        this.dotBounds.bottom = dotRight;
        this.dotBounds.left = dotTop;
        this.dotBounds.right = dotBottom;
        this.paint.setColor(this.dotColors[0].resolveColor(this));
        canvas.drawOval(this.dotBounds, this.paint);
        this.topRegion.set(this.dotBounds);
        drawRegion(canvas, DpadDirection.TOP, this.topRegion);
        // Mirror the top dot vertically to get the bottom dot.
        this.dotBounds.top = (size - this.dotBounds.top) - ((float) getDotSize());
        this.dotBounds.bottom = this.dotBounds.top + ((float) getDotSize());
        this.paint.setColor(this.dotColors[2].resolveColor(this));
        canvas.drawOval(this.dotBounds, this.paint);
        this.bottomRegion.set(this.dotBounds);
        drawRegion(canvas, DpadDirection.BOTTOM, this.bottomRegion);
        // A pressed OK paints pressColor over the inner circle, with the same radius formula as
        // the inner background.
        if (pressed[4] == 1) {
            this.paint.setColor(this.pressColor.resolveColor(this));
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((float) this.centerX, (float) this.centerY, (size * 0.3888889f) / 2.0f, this.paint);
        }
        Drawable drawable = this.okIcon;
        // The icon fills the inner circle's bounding square, shrunk by 25dp on each side. Example
        // at density 1 with outer 99 and inner 38.5: inset 60, start 85, end 77 + 60 + 3 - 25 =
        // 115, giving a 30-pixel square.
        if (drawable != null) {
            float outer = this.outerRadius;
            float inner = this.smallRadius;
            int inset = (int) (outer - inner);
            drawable.getIntrinsicWidth();
            this.okIcon.getIntrinsicHeight();
            int margin = ActivityStarter.dpToPx(getContext(), 25.0f);
            Drawable icon = this.okIcon;
            int start = inset + margin;
            int end = (int) (inner * 2.0f) + inset + 3 - margin;
            icon.setBounds(start, start, end, end);
            this.okIcon.draw(canvas);
        }
        // The text uses dotColors[4], so disabling OK recolours it. x centres the measured width
        // on min/2, and the baseline sits 8dp below centre. After setOkDrawable the text is empty
        // and draws nothing.
        this.paint.setColor(this.dotColors[4].resolveColor(this));
        this.paint.setTextSize(this.textSize);
        canvas.drawText(this.okText, ((float) (min / 2)) - (this.paint.measureText(this.okText) / 2.0f), (float) (dpToPx(8.0f) + (min / 2)), this.paint);
        drawCenter(canvas, this.centerX, this.centerY);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 0 is down, 1 up and 3 cancel. Cancel clears presses without dispatching. Up stops
        // the timer, dispatches held regions once, then clears them. Other actions fall through to
        // View. Returning true on down keeps the gesture's later events coming to this view.
        int action = motionEvent.getAction();
        int[] pressed = this.pressedFlags;
        if (action != 0) {
            if (action != 1) {
                if (action == 3) {
                    for (int i = 0; i < pressed.length; i++) {
                        pressed[i] = 0;
                    }
                    postInvalidate();
                }
                return super.onTouchEvent(motionEvent);
            }
            // Order matters here: stop the timer, fire the held regions one last time, then clear
            // them. Clearing first would drop the dispatch on release.
            this.timer.stop();
            dispatchPressedRegions();
            for (int i = 0; i < pressed.length; i++) {
                pressed[i] = 0;
            }
            postInvalidate();
            return true;
        }
        // The hit test measures from the drawn pad centre. It does not check the outer
        // radius, so touches outside the circle still map to a direction.
        float halfWidth = (float) this.centerX;
        float halfHeight = (float) this.centerY;
        double distance = Math.sqrt(Math.pow((double) (halfHeight - motionEvent.getY()), 2.0d) + Math.pow((double) (halfWidth - motionEvent.getX()), 2.0d));
        float dx = motionEvent.getX() - halfWidth;
        float dy = motionEvent.getY() - halfHeight;
        // rotate the touch point by -45 degrees so the diagonals separating the regions become the axes
        double angle = Math.toRadians(-45.0d);
        // These reduce to rotatedX = 0.707*(dx - dy) and rotatedY = 0.707*(dx + dy). Example: dx
        // 10, dy -2 gives 0.707*12 and 0.707*8, both positive, so RIGHT.
        double rotatedX = Math.sin(angle) * dy + Math.cos(angle) * dx;
        double rotatedY = Math.cos(angle) * dy - Math.sin(angle) * dx;
        int[] enabled = this.enabledFlags;
        // The OK radius uses min, matching the drawn inner circle.
        if (distance <= (double) getSmallCircleRadius()) {
            if (enabled[4] == 1) {
                pressed[4] = 1;
            }
        } else if (rotatedX >= 0.0d && rotatedY > 0.0d) {
            // Here dx >= dy and dx > -dy, which puts the touch right of both diagonals.
            if (enabled[1] == 1) {
                pressed[1] = 1;
            }
        } else if (rotatedX >= 0.0d && rotatedY < 0.0d) {
            // Here dx >= dy but dx + dy < 0, which puts the touch above both diagonals, since
            // screen y grows downward.
            if (enabled[0] == 1) {
                pressed[0] = 1;
            }
        } else if (rotatedX < 0.0d && rotatedY >= 0.0d) {
            // Here dy > dx and dx + dy >= 0, which puts the touch below both diagonals.
            if (enabled[2] == 1) {
                pressed[2] = 1;
            }
        } else if (rotatedX < 0.0d && rotatedY <= 0.0d && enabled[3] == 1) {
            // The remaining quarter, left of both diagonals, counts only while LEFT is enabled.
            pressed[3] = 1;
        }
        // The view redraws and the timer restarts even when the hit region is disabled and nothing
        // was marked.
        postInvalidate();
        this.timer.stop();
        this.timer.start();
        return true;
    }

    /**
     * Example: width 400 with cap 300 gives 300, and cap 0 gives 400. Either result is raised to
     * the minimum width if it is smaller.
     */
    private int getRealWidth() {
        int limit = this.widthLimit;
        int width = getWidth();
        return Math.max(limit > 0 ? Math.min(width, limit) : width, getMinimumWidth());
    }

    private int getRealHeight() {
        int limit = this.heightLimit;
        int height = getHeight();
        return Math.max(limit > 0 ? Math.min(height, limit) : height, getMinimumHeight());
    }

    private float getSmallCircleRadius() {
        // Recomputed from the current size rather than read from smallRadius, so the hit test does
        // not depend on a previous draw.
        int min = Math.min(getRealWidth() - (this.padding * 2), getRealHeight() - (this.padding * 2));
        return (((float) min) * 0.3888889f) / 2.0f;
    }

    private int getDotSize() {
        return this.dotSize;
    }

    /**
     * Opaque black serves only as the mask for drawSector's inner wedge. SRC_OUT replaces those
     * pixels, so this colour never shows.
     */
    private int getCenterRealColor() {
        return Color.parseColor("#000000");
    }

    public final int dpToPx(float f) {
        // Adding 0.5 before truncation rounds to nearest for positive input: 5dp at density 2.75
        // gives 13.75 + 0.5, which becomes 14.
        return (int) ((f * getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Fires the listener for every region whose flag is 1, in TOP, RIGHT, BOTTOM, LEFT, OK order;
     * this runs on up and on each timer tick.
     */
    public final void dispatchPressedRegions() {
        int[] flags = this.pressedFlags;
        notifyRegion(flags[0], DpadDirection.TOP);
        notifyRegion(flags[1], DpadDirection.RIGHT);
        notifyRegion(flags[2], DpadDirection.BOTTOM);
        notifyRegion(flags[3], DpadDirection.LEFT);
        notifyRegion(flags[4], DpadDirection.OK);
    }

    public final void notifyRegion(int i, DpadDirection dpadDirection) {
        OnRegionClickListener onRegionClickListener;
        if (i == 1 && (onRegionClickListener = this.regionClickListener) != null) {
            onRegionClickListener.onRegionClick(this, dpadDirection);
        }
    }

    /**
     * Paints a pressed quarter-ring. In an offscreen layer it draws the inner-circle wedge as a
     * mask, then the full-size wedge with SRC_OUT, which keeps only the part outside the mask, and
     * restoreToCount composites the layer back. The xfermode must be cleared before returning, or
     * later drawing in onDraw would use SRC_OUT. Both arcs reuse dotBounds, which onDraw
     * recomputes afterwards.
     */
    public final void drawSector(Canvas canvas, float startAngle, int width, int height, int inset) {
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) getRealWidth(), (float) getRealHeight(), null, 31);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth((float) inset);
        this.paint.setColor(getCenterRealColor());
        RectF bounds = this.dotBounds;
        float offset = (float) inset;
        // The inner box is centred on the pad centre, with side 0.3888889*width, the inner
        // circle's diameter. Width 198 and inset 1 give left 61.5 and right 138.5.
        float innerWidth = 0.6111111f * ((float) width);
        bounds.left = (innerWidth / 2.0f) + offset;
        float sectorWidth = 0.3888889f * ((float) width);
        bounds.right = bounds.left + sectorWidth;
        float innerHeight = ((float) height) * 0.6111111f;
        bounds.top = (innerHeight / 2.0f) + offset;
        bounds.bottom = bounds.top + (0.3888889f * ((float) height));
        canvas.drawArc(bounds, startAngle, 90.0f, true, this.paint);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        this.paint.setColor(this.pressColor.resolveColor(this));
        // The second box is the full min square, matching the outer disc.
        bounds.left = offset;
        bounds.right = bounds.left + ((float) width);
        bounds.top = offset;
        bounds.bottom = bounds.top + ((float) height);
        canvas.drawArc(this.dotBounds, startAngle, 90.0f, true, this.paint);
        this.paint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
    }

    /**
     * True only when no entry in enabledFlags is 1.
     */
    public final boolean allDisabled() {
        int i = 0;
        while (true) {
            int[] flags = this.enabledFlags;
            if (i < flags.length) {
                if (flags[i] == 1) {
                    return false;
                }
                i++;
            } else {
                return true;
            }
        }
    }

    public final void setRegionEnabled(DpadDirection dpadDirection, boolean z) {
        // Keeps the enabled flag and the dot colour in step for one direction.
        this.enabledFlags[dpadDirection.ordinal()] = z ? 1 : 0;
        this.dotColors[dpadDirection.ordinal()] = z ? this.activeColor : this.inactiveColor;
    }

    public void setDownEnable(boolean z) {
        setRegionEnabled(DpadDirection.BOTTOM, z);
        allDisabled();
        // postInvalidate schedules a redraw so the new dot colour shows, and it may be called off
        // the UI thread.
        postInvalidate();
    }

    public void setLeftEnable(boolean z) {
        setRegionEnabled(DpadDirection.LEFT, z);
        allDisabled();
        postInvalidate();
    }

    public void setRightEnable(boolean z) {
        setRegionEnabled(DpadDirection.RIGHT, z);
        allDisabled();
        postInvalidate();
    }

    public void setUpEnable(boolean z) {
        setRegionEnabled(DpadDirection.TOP, z);
        allDisabled();
        postInvalidate();
    }

    public void setOkEnable(boolean z) {
        setRegionEnabled(DpadDirection.OK, z);
        allDisabled();
        postInvalidate();
    }

    public void setAllEnable(boolean z) {
        setRegionEnabled(DpadDirection.LEFT, z);
        setRegionEnabled(DpadDirection.RIGHT, z);
        setRegionEnabled(DpadDirection.TOP, z);
        setRegionEnabled(DpadDirection.BOTTOM, z);
        setRegionEnabled(DpadDirection.OK, z);
        allDisabled();
        postInvalidate();
    }

    /**
     * Setting an icon also clears okText, so only the icon shows; a null drawable leaves the
     * centre with neither.
     */
    public void setOkDrawable(Drawable drawable) {
        this.okIcon = drawable;
        this.okText = "";
        postInvalidate();
    }

    public void setOkDrawable(int i) {
        setOkDrawable(getResources().getDrawable(i, null));
    }

    /**
     * Kept in clickListener so DpadRegionClickHandler can call it with a direction label in the
     * tag.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        this.clickListener = onClickListener;
    }

    /**
     * Replaces the default DpadRegionClickHandler; null stops all dispatch, since notifyRegion
     * skips a null listener.
     */
    public void setOnRegionClickListener(OnRegionClickListener onRegionClickListener) {
        this.regionClickListener = onRegionClickListener;
    }

    public interface OnRegionClickListener {
        void onRegionClick(DpadView dpadView, DpadDirection dpadDirection);
    }
}
