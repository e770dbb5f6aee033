/*
 * A round panel button that stacks an icon and a text label in a FrameLayout and hands its key
 * bindings and clicks to a PanelViewBinder. The constructor parses key names from the layout
 * attribute and flags power-type keys. It then sets the background through updateStyle and,
 * outside the layout editor, starts disabled. The binder later pushes the icon and label through
 * setTextIcon, which restyles the button when its current key switches between power and
 * non-power. Clicks reach the binder only through onClick, because the public setOnClickListener
 * refuses outside listeners.
 */
package com.seldeno.app.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.remote.keymap.KeyIconStore;
import androidx.appcompat.widget.AppCompatImageView;

import app.remote.keymap.IconLabelBinder;
import app.remote.keymap.RemoteInfo;
import app.remote.keymap.SaveMode;

import com.seldeno.app.uikit.PanelViewBinder;
import com.zte.remotecontroller.R;

import com.seldeno.app.uikit.PanelItem;
import com.seldeno.app.uikit.ViewBinder;

import util.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.seldeno.app.uikit.StyleAttrs;

import decor.ButtonDecorator;

import ui.remote.ViewUtils;

/**
 * 自定义的按钮, 使用 binder 管理
 * */
public class KKRoundButton extends FrameLayout implements PanelItem, View.OnClickListener {
    /**
     * Created before the children, so attribute parsing can register keys in it.
     */
    public final PanelViewBinder binder;

    public TextView textView;
    public AppCompatImageView iconView;
    /**
     * True while the power background is shown; updateStyle compares against it to skip redundant
     * restyles.
     */
    public boolean powerStyle;

    public final ButtonDecorator decorator = new ButtonDecorator();

    public KKRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.binder = new PanelViewBinder(this);

        // 初始化 UI
        this.textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        final int textSize = context.getResources().getDimensionPixelSize(R.dimen.panel_btn_text_size);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        this.iconView = new AppCompatImageView(context, null);
        final int padding = context.getResources().getDimensionPixelSize(R.dimen.kkbtn_inner_padding);
        iconView.setPadding(padding, padding, padding, padding);
        iconView.setBackgroundResource(android.R.color.transparent);
        iconView.setClickable(false);

        addView(iconView, getMatchLp());
        // Added after the icon, so the label draws on top of it; both fill the whole button.
        addView(textView, getMatchLp());

        // Goes through super because the overridden setOnClickListener throws.
        super.setOnClickListener(this);

        // 属性使用, 可以在编辑器中预览样式
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.roundButton);
            // 这里把 keyName 添加进入 binder
            final String keyName = a.getString(0);
            // Outside the editor the binder is passed in, so parsed keys are registered in it; the
            // editor preview only gets the parsed list.
            List<String[]> arrayList = Logger.parseKeys(keyName,
                    isInEditMode() ? null : binder);
            if (arrayList.size() == 1 && arrayList.get(0).length == 1) {
                final String s = arrayList.get(0)[0];
            }
            // 查找是否包含电源类按键
            int index = -1;
            // Scans every key of every parsed entry and stops at the first power-type match, so
            // powerStyle is true if any entry holds one.
            List<String> powers = Arrays.asList("shutter", "power", "power on", "power off");
            for (int i = 0; i < arrayList.size(); i++) {
                String[] strings = arrayList.get(i);
                for (String key : strings) {
                    if (powers.contains(key)) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) break;
            }
            this.powerStyle = index != -1;
            a.recycle();

            // With firstBind true the equality check is bypassed, so the background is always set
            // here and powerStyle is recomputed from binder.currentItem.
            updateStyle(true);

            // 编辑器中预览图标或文字
            if (!TextUtils.isEmpty(keyName) && isInEditMode()) {
                KeyIconStore previewIcons = new KeyIconStore(-123);

                // The preview shows only the first parsed key: its icon when iconRes is positive,
                // otherwise its hint text.
                String firstKey = arrayList.get(0)[0];
                IconLabelBinder labelBinder = (IconLabelBinder) previewIcons.icons.get(firstKey);

                textView.setVisibility(INVISIBLE);
                if (labelBinder.iconRes > 0) {
                    iconView.setImageResource(labelBinder.iconRes);
                } else {
                    labelBinder.hint.applyTo(textView);
                }
            }
        }

        if (!isInEditMode()) {
            // A null key disables the whole button until the binder enables it.
            setItemEnabled(null, false);
        }
    }

    // 处理样式
    public final void updateStyle(boolean firstBind) {
        RemoteInfo currentItem = binder.currentItem;
        String fKey = currentItem != null ? currentItem.fkey : null;
        boolean isPowerBtn = fKey != null
                && Arrays.asList("shutter", "power", "power on", "power off").contains(fKey);

        // 如果两个相同, 而且不是首次绑定直接跳过
        if (powerStyle == isPowerBtn && !firstBind) return;

        // Example: powerStyle false and fkey "power" give isPowerBtn true, so the power background
        // and white text are applied; a later non-power key reverts both.
        if (isPowerBtn) {
            setBackgroundResource(R.drawable.selector_remote_power_btn_back);
            textView.setTextColor(Color.WHITE);
        } else {
            setBackgroundResource(R.drawable.selector_remote_btn_back);
            textView.setTextColor(ViewUtils.getPanelButtonTextColor(getContext().getResources()));
        }
        this.powerStyle = isPowerBtn;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The state is read first, and the decoration is painted after the children so it sits on
        // top of them.
        SaveMode state = binder.state;
        super.dispatchDraw(canvas);
        decorator.draw(this, canvas,
                ButtonDecorator.stateValue(state));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Same decoration on the view's own draw pass; dispatchDraw paints it again over the
        // children.
        SaveMode state = binder.state;
        super.onDraw(canvas);
        decorator.draw(this, canvas, ButtonDecorator.stateValue(state));
    }

    private ViewGroup.LayoutParams getMatchLp() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setTextIcon(IconLabelBinder labelBinder) {
        // 更新图标和文字
        if (labelBinder != null) {
            labelBinder.bind(iconView, textView, 1);
        }
        // 更新样式
        updateStyle(false);
    }

    @Override
    public final boolean isActive() {
        // Follows the icon's enabled flag, which setItemEnabled keeps in step with the button.
        return iconView.isEnabled();
    }

    @Override
    public String getGroupKey() {
        RemoteInfo currentItem = binder.currentItem;
        // Null until the binder has a current item.
        return currentItem != null ? currentItem.fkey : null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled buttons are dimmed to 30% opacity rather than hidden.
        setAlpha(enabled ? 1f : 0.3f);
        super.setEnabled(enabled);
    }

    @Override
    public final boolean canHandle(SaveMode mode) {
        return true;
    }

    @Override
    public ViewBinder getViewBinder() {
        return binder;
    }

    @Override
    public final void setItemEnabled(String btnUKey, boolean bl) {
        if (btnUKey == null) { // 整个封禁
            setEnabled(bl);
            iconView.setEnabled(bl);
            textView.setEnabled(bl);
        } else if (bl) {
            // A specific key can only enable the button; a request to disable a single key is
            // ignored.
            setEnabled(true);
            iconView.setEnabled(true);
            textView.setEnabled(true);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The listener is registered first and then the call fails, so any outside caller gets an
        // exception.
        throw new RuntimeException("禁止调用");
    }

    // 只处理 click 事件
    @Override
    public final void onClick(View v) {
        // Every click is forwarded to the binder as a selection move; the argument 3 is
        // interpreted by the binder.
        binder.moveSelection(3);
    }
}
