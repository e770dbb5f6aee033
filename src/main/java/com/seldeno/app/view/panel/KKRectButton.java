/*
 * Provides a rectangular panel button that shows an icon and a label for the keys named in its
 * label attribute. The attribute string is parsed into the binder, and in the layout editor the
 * first parsed key's stored icon is shown as a preview. setTextIcon binds the icon and label, then
 * restyles the background and text color for power-type keys. The button dims while disabled and
 * always draws a state decoration.
 */
package com.seldeno.app.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.remote.keymap.KeyIconStore;

import com.seldeno.app.uikit.PanelViewBinder;
import com.zte.remotecontroller.R;

import app.remote.keymap.IconLabelBinder;
import app.remote.keymap.RemoteInfo;
import app.remote.keymap.SaveMode;

import app.panel.listener.RectButtonClickListener;

import com.seldeno.app.uikit.PanelItem;
import com.seldeno.app.uikit.ViewBinder;

import util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.seldeno.app.uikit.StyleAttrs;

import decor.ButtonDecorator;

public class KKRectButton extends LinearLayout implements PanelItem {
    public final PanelViewBinder binder = new PanelViewBinder(this);
    public TextView labelView;
    public ImageView iconView;
    public final ButtonDecorator decorator = new ButtonDecorator();
    public String label;

    public KKRectButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Enabled only in the layout editor; at runtime it stays disabled until a saved key is
        // reported.
        setEnabled(isInEditMode());
        final TypedArray ta = context.obtainStyledAttributes(attributeSet, StyleAttrs.rectAttrs);
        label = ta.getString(1);

        LayoutInflater.from(context).inflate(R.layout.view_rect_btn, this, true);
        labelView = findViewById(R.id.tv);
        iconView = findViewById(R.id.iv);

        ta.recycle();
        if(! TextUtils.isEmpty(label)){
            // Parses the label into the binder. In edit mode, the first string of the first parsed
            // entry picks the preview icon from a new KeyIconStore.
            ArrayList<String[]> binders = Logger.parseKeys(label, binder);
            if(isInEditMode()){
                String k = binders.get(0)[0];
                KeyIconStore iconList = new KeyIconStore(-123);
                setTextIcon((IconLabelBinder) iconList.icons.get(k));
            }
        }

        setOnClickListener(new RectButtonClickListener(this));

        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

    }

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
    public void setTextIcon(IconLabelBinder labelBinder) {
        // 设置图标
        if (labelBinder != null) {
            labelBinder.bind(iconView, labelView, 2);
        }

        // Styling depends on the binder's current item, not on labelBinder; with no current item,
        // the background and text color are left as they were.
        final RemoteInfo binding = this.binder.currentItem;
        if (binding == null) {
            return;
        }
        String fkey = binding.fkey;
        boolean isPowerKey = false;
        if (fkey != null) {
            // For example, fkey "power off" gets the power background and white text, while any
            // other key gets the regular background and black text.
            List<String> fkeys = Arrays.asList("shutter", "power",
                    "power on", "power off");
            isPowerKey = (isPowerKey || fkeys.contains(fkey));
        }
        if (isPowerKey) {
            setBackgroundResource(R.drawable.selector_remote_power_btn_back_rect);
            labelView.setTextColor(Color.WHITE);
        } else {
            labelView.setTextColor(Color.BLACK);
            setBackgroundResource(R.drawable.selector_remote_btn_back_rect);
        }
    }

    /**
     * 设置按钮是否启用
     * @param key 按钮的 key，为 null 时直接按 isSaved 设置启用状态
     * @param isSaved 按键是否已保存
     */
    @Override
    public final void setItemEnabled(String key, boolean isSaved) {
        if (key == null) {
            setEnabled(isSaved);
        } else {
            // A saved key enables the whole button. An unsaved key never disables it; only a null
            // key with false does.
            if(isSaved){
                setEnabled(true);
            }
        }

    }

    @Override
    public ViewBinder getViewBinder() {
        return binder;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A disabled button is drawn at 30% opacity.
        setAlpha(enabled ? 1f : 0.3f);
        super.setEnabled(enabled);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // No state value is skipped here; every value goes to the decorator, unlike the checks for
        // 2 in the other panel buttons.
        decorator.draw(this, canvas, ButtonDecorator.stateValue(binder.state));
    }
}
