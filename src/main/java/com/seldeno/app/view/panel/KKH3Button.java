/*
 * Builds a horizontal panel button with left, center and right icons, all hidden at first and with
 * the button disabled. An XML mode attribute picks one of two key sets, and the constructor
 * registers those keys with the PanelViewBinder so that setItemEnabled can later find each icon's
 * key by group and position. Icons are revealed one by one as saved keys are reported, and the
 * button is enabled once any icon is visible. Left and right clicks send their key string to the
 * binder callback, while a center click asks the binder to move its selection. onDraw overlays a
 * decoration that depends on the binder state.
 */
package com.seldeno.app.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldeno.app.uikit.PanelViewBinder;
import com.zte.remotecontroller.R;

import app.remote.keymap.IconLabelBinder;
import app.remote.keymap.SaveMode;

import com.seldeno.app.uikit.PanelItem;
import com.seldeno.app.uikit.ViewBinder;

import util.Logger;

import com.seldeno.app.uikit.StyleAttrs;

import decor.ButtonDecorator;

/**
 * 面板中带左、中、右三个图标的按钮
 */
public class KKH3Button extends LinearLayout implements View.OnClickListener,
        PanelItem {
    /**
     * Binder that owns the keys. Group -1 gets the left key and then the right key, and group 0
     * gets the center key or keys, in the order the constructor adds them.
     */
    public final PanelViewBinder binder = new PanelViewBinder(this);

    public ImageView left;
    public ImageView center;
    public ImageView right;
    public int mode;
    public final ButtonDecorator decorator = new ButtonDecorator();

    public KKH3Button(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        setOrientation(HORIZONTAL);
        View hView = inflater.inflate((R.layout.view_panel_btn_horizontal), this, true);
        left = hView.findViewById(R.id.iv_panel_3_left);
        center = hView.findViewById(R.id.iv_panel_3_center);
        right = hView.findViewById(R.id.iv_panel_3_right);
        // Starts disabled, and every icon is passed to Logger.setVisible with false;
        // setItemEnabled reveals the icons as their keys are saved.
        setEnabled(false);

        Logger.setVisible(center, false);
        Logger.setVisible(left, false);
        Logger.setVisible(right, false);

        // With no attributes, no icons, keys or click listeners are set up, and mode keeps the int
        // default of 0.
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleAttrs.panelButtonAttrs);
            
            // A missing attribute yields -1, which, like any value other than 0, selects the
            // previous/stop/next set.
            mode = typedArray.getInt(0, -1);
            typedArray.recycle();

            int leftIconId, rightIconId, centerIconId;
            if (0 == mode) {
                leftIconId = R.drawable.panel_btn_remote1_slow;
                binder.addItem(-1, new IconLabelBinder(R.drawable.panel_btn_remote1_slow), "rewind");

                rightIconId = R.drawable.panel_btn_remote1_fast;
                binder.addItem(-1, new IconLabelBinder(R.drawable.panel_btn_remote1_fast), "fast_forward");

                centerIconId = R.drawable.panel_btn_remote1_play;
                binder.addItem(0, new IconLabelBinder(R.drawable.panel_btn_remote1_play), "play");

                // Pause is a second group 0 key, so in mode 0 the center icon has two keys, at
                // positions 0 and 1, while the image set below is the play icon.
                binder.addItem(0, new IconLabelBinder(R.drawable.remote1_pause), "pause");
            }else{
                leftIconId = R.drawable.panel_btn_remote1_previous;
                binder.addItem(-1, new IconLabelBinder(R.drawable.panel_btn_remote1_previous), "previous");

                rightIconId = R.drawable.panel_btn_remote1_next;
                binder.addItem(-1, new IconLabelBinder(R.drawable.panel_btn_remote1_next), "next");

                centerIconId = R.drawable.panel_btn_remote1_stop;
                binder.addItem(0, new IconLabelBinder(R.drawable.panel_btn_remote1_stop), "stop");
            }

            left.setImageResource(leftIconId);
            center.setImageResource(centerIconId);
            right.setImageResource(rightIconId);

            left.setOnClickListener(this);
            right.setOnClickListener(this);
            center.setOnClickListener(this);
        }
    }

    /**
     * Accepts every SaveMode.
     */
    @Override
    public final boolean canHandle(SaveMode state) {
        return true;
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
        // Only the center icon reflects the bound item. A null binder leaves it untouched, and an
        // iconRes of 0 or less hides it with GONE.
        if (binder == null)
            return;

        // 设置图标
        ImageView iv = center;
        int id = binder.iconRes;
        if (id > 0) {
            if (iv.getVisibility() != VISIBLE)
                iv.setVisibility(VISIBLE);

            iv.setImageResource(id);

        } else iv.setVisibility(GONE);
    }

    @Override
    public final void setItemEnabled(String key, boolean isSaved) {
        // A null key sets the enabled state directly from isSaved. A non-null key can only reveal
        // icons and enable the button, never disable it.
        if (key == null) {
            setEnabled(isSaved);
        } else {
            if (isSaved) {
                // Positions follow the constructor's addItem order. For example, in mode 0
                // "rewind" is group -1 position 0 and reveals the left icon, and "fast_forward" is
                // position 1 and reveals the right one.
                if (key.equals(binder.getKeyAt(-1, 0))) {
                    Logger.setVisible(left, true);
                }
                if (key.equals(binder.getKeyAt(-1, 1))) {
                    Logger.setVisible(right, true);
                }

                // Either group 0 key reveals the center, so in mode 0 both "play" and "pause" show
                // it.
                boolean pos = key.equals(binder.getKeyAt(0, 0))
                        || key.equals(binder.getKeyAt(0, 1));

                if (pos)
                    Logger.setVisible(center, true);
            }

            // Runs even when isSaved is false, so a call for an unsaved key still enables the
            // button if some icon is already visible.
            if (right.getVisibility() == VISIBLE || left.getVisibility() == VISIBLE
                    || center.getVisibility() == VISIBLE) {
                setEnabled(true);
            }
        }
    }

    @Override
    public ViewBinder getViewBinder() {
        return binder;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A state value of 2 draws no decoration.
        int state = ButtonDecorator.stateValue(binder.state);

        if (state == 2)
            return;

        decorator.draw(this, canvas, state);

    }

    @Override
    public final void onClick(View view) {
        // Both branches route clicks the same way and differ only in the left and right key
        // strings; the center never sends a key itself but calls moveSelection(3).
        switch (mode) {
            case 0: {
                switch (view.getId()) {
                    case R.id.iv_panel_3_center:
                        binder.moveSelection(3);
                        break;
                    case R.id.iv_panel_3_left:
                        binder.notifyCallback("rewind");
                        break;
                    case R.id.iv_panel_3_right:
                        binder.notifyCallback("fast_forward");
                        break;
                }
                break;
            }
            default:{
                switch (view.getId()) {
                    case R.id.iv_panel_3_center:
                        binder.moveSelection(3);
                        break;
                    case R.id.iv_panel_3_left:
                        binder.notifyCallback("previous");
                        break;
                    case R.id.iv_panel_3_right:
                        binder.notifyCallback("next");
                        break;
                }
                break;
            }
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

}
