/*
 * Builds a vertical rectangular panel control with a tip label above a left decrease image and a
 * right increase image, configured by a mode attribute from 0 to 4. Each mode sets the tip text
 * and registers three keys in the binder: the down and up keys in group 0 and a single combined
 * key in group 1. As saved keys are reported, setItemEnabled enables the matching arrow. For the
 * group 1 key, it instead hides both arrows and makes the whole control send that key when
 * clicked. Arrow clicks ask the binder to move its selection, and dispatchDraw overlays two state
 * decorations above the children.
 */
package com.seldeno.app.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.app.uikit.PanelViewBinder;
import com.zte.remotecontroller.R;

import app.remote.keymap.IconLabelBinder;
import app.remote.keymap.RemoteInfo;
import app.remote.keymap.SaveMode;

import com.seldeno.app.uikit.PanelItem;
import com.seldeno.app.uikit.ViewBinder;

import com.seldeno.app.uikit.StyleAttrs;

import decor.ButtonDecorator;

/**
 * 矩形中按两个按钮加减的，有加减的按钮
 */
public class KKRectH2Button extends LinearLayout implements
        View.OnClickListener, PanelItem {
    public final PanelViewBinder binder = new PanelViewBinder(this);
    /**
     * Stays -1 when there are no attributes or the attribute is absent, and then no keys are
     * registered.
     */
    public int mode = -1;
    public TextView tipsView;
    public ImageView rightView;
    public ImageView leftView;
    public final ButtonDecorator decorator = new ButtonDecorator();

    public KKRectH2Button(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_panel_btn_rect_h2, this, true);
        setGravity(Gravity.CENTER);

        tipsView = (TextView) findViewById(R.id.tv_tips);
        leftView = (ImageView) findViewById(R.id.iv_rect_h2_left);
        rightView = (ImageView) findViewById(R.id.iv_rect_h2_right);
        // Both arrows and the whole control start disabled; the setEnabled override also drops the
        // control's alpha to 0.3.
        leftView.setEnabled(false);
        rightView.setEnabled(false);
        setBackgroundResource(R.drawable.selector_remote_btn_back_rect);
        setEnabled(false);

        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(
                    attrs, StyleAttrs.rectH2Attrs);

            mode = typedArray.getInt(0, mode);
            typedArray.recycle();

            // Every mode sets the same add and low images on the arrows; only the tip text, the
            // keys and the group 1 icon change.
            if (mode == 0) {
                tipsView.setText(R.string.tv_tips_temp);

                rightView.setImageResource(R.drawable.test_ac_add);
                leftView.setImageResource(R.drawable.test_ac_low);

                // Order matters: group 0 position 0 is the left (down) key and position 1 is the
                // right (up) key, and setItemEnabled relies on this.
                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_low),
                        "temperature_down");
                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_add),
                        "temperature_up");
                binder.addItem(1, new IconLabelBinder(R.drawable.remote2_wendu),
                        "temperature");

            } else if(mode == 1){
                tipsView.setText(R.string.tv_tips_wind_speed);

                rightView.setImageResource(R.drawable.test_ac_add);
                leftView.setImageResource(R.drawable.test_ac_low);

                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_low),
                        "fan_speed_down");
                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_add),
                        "fan_speed_up");
                binder.addItem(1, new IconLabelBinder(R.drawable.test_fan_speed),
                        "fan_speed");

            } else if(mode == 2){
                tipsView.setText(R.string.tv_tips_timing);

                rightView.setImageResource(R.drawable.test_ac_add);
                leftView.setImageResource(R.drawable.test_ac_low);

                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_low),
                        "timing_down");
                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_add),
                        "timing_up");
                binder.addItem(1, new IconLabelBinder(R.drawable.test_fan_time),
                        "timing");

            } else if(mode == 3){
                tipsView.setText(R.string.tv_tips_light);

                rightView.setImageResource(R.drawable.test_ac_add);
                leftView.setImageResource(R.drawable.test_ac_low);

                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_low),
                        "brightness-");
                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_add),
                        "brightness+");
                binder.addItem(1, new IconLabelBinder(R.drawable.remote2_liangdu),
                        "brightness");

            } else if(mode == 4){
                tipsView.setText(R.string.tv_tips_color_temp);

                rightView.setImageResource(R.drawable.test_ac_add);
                leftView.setImageResource(R.drawable.test_ac_low);

                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_low),
                        "clr temp-");
                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_add),
                        "clr temp+");
                binder.addItem(1, new IconLabelBinder(R.drawable.test_ac_low),
                        "clr temp");

            }
        }

        // Attached in every mode, including when no keys were registered.
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    @Override
    public final boolean canHandle(SaveMode state) {
        // Reports that no SaveMode can be handled.
        return false;
    }

    @Override
    public final boolean isActive() {
        return this.isEnabled();
    }

    @Override
    public String getGroupKey() {
        return null;
    }

    @Override
    public void setTextIcon(IconLabelBinder binder) {
    }

    @Override
    public final void setItemEnabled(final String key, boolean isSaved) {
        // A null key sets only the control's own enabled flag and alpha; the arrow states are left
        // as they are.
        if (key == null) {
            setEnabled(isSaved);
        } else {
            if(isSaved){
                // For example, in mode 0 a saved "temperature_down" enables the left arrow and
                // "temperature_up" enables the right one.
                if(binder.getKeyAt(0, 0).equals(key)){
                    leftView.setEnabled(true);
                }else if(binder.getKeyAt(0, 1).equals(key)){
                    rightView.setEnabled(true);
                }else if(binder.getKeyAt(1, 0).equals(key)){

                    // INVISIBLE rather than GONE keeps the arrows' space in the layout.
                    leftView.setVisibility(INVISIBLE);
                    rightView.setVisibility(INVISIBLE);

                    RemoteInfo binding = (RemoteInfo) binder.itemsByKey.get(key);
                    // Shows the group 1 key's icon to the left of the tip text.
                    tipsView.setCompoundDrawablesWithIntrinsicBounds(binding.binder.iconRes, 0, 0, 0);

                    setEnabled(true);
                    // From here on, a click anywhere on the control sends the group 1 key to the
                    // binder callback. The listener captures key, which is why the parameter is
                    // final.
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            binder.notifyCallback(key);
                        }
                    });
                }

                // Runs after every saved key, so the control is enabled once either arrow has been
                // enabled.
                if (leftView.isEnabled() || rightView.isEnabled()) { // 只要其中一个已设置就可以了
                    setEnabled(true);
                }
            }
        }

    }

    @Override
    public ViewBinder getViewBinder() {
        return binder;
    }

    @Override
    public void setEnabled(boolean enabled) {
        setAlpha(enabled ? 1f : 0.3f);
        super.setEnabled(enabled);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Drawing after the children places the decorations on top of the arrows and the tip text.
        super.dispatchDraw(canvas);

        int state = ButtonDecorator.stateValue(binder.state);

        // 装饰器
        ButtonDecorator d = decorator;
        if (state == 2)
            return;

        Rect bounds = d.bounds;
        // The first decoration is anchored at the top-right corner with offsets of -13 and 6.
        bounds.right = getWidth();
        bounds.top = 0;

        d.setOffsetX(-13);
        d.setOffsetY(6);
        d.drawBounds(this, canvas, state);

        // After reset, the second decoration is anchored at the top of the horizontal middle with
        // offsets of -25 and 6.
        d.reset();
        bounds.top = 0;
        bounds.right = getWidth() / 2;

        d.setOffsetY(6);
        d.setOffsetX(-25);
        d.drawBounds(this, canvas, state);

    }

    @Override
    public final void onClick(View view) {
        // A left click calls moveSelection(2) and a right click calls moveSelection(1); neither
        // sends a key directly.
        switch (view.getId()) {
            case R.id.iv_rect_h2_left:
                binder.moveSelection(2);
                break;
            case R.id.iv_rect_h2_right:
                binder.moveSelection(1);
                break;
        }
    }
}
