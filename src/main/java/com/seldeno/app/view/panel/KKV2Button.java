/*
 * A two-part vertical panel control for a volume, channel or zoom pair, chosen by the kind
 * attribute. It has an up icon on top, a down icon below and a tips label. The constructor
 * inflates the layout and registers the pair keys, plus any compressed single-control entry, in a
 * PanelViewBinder; the control stays disabled until setItemEnabled unlocks it. A tap on a half
 * goes through onClick, which maps it to a key name and sends it with binder.notifyCallback.
 * dispatchTouchEvent records which half is held and feeds a timed touch task that calls onClick
 * for that half. When the binder's valid group has gid 1, setTextIcon collapses the control into
 * one clickable icon.
 */
package com.seldeno.app.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.panel.listener.V2ButtonClickListener;
import app.remote.keymap.IconLabelBinder;
import app.remote.keymap.RemoteInfo;
import app.remote.keymap.SaveMode;

import com.seldeno.app.uikit.PanelViewBinder;
import com.seldeno.app.utils.ActionTask;
import com.seldeno.app.utils.ActivityStarter;
import com.seldeno.app.utils.TimerTickCallback;
import com.seldeno.app.utils.TimerUtil;
import com.zte.remotecontroller.R;

import com.seldeno.app.uikit.PanelItem;
import com.seldeno.app.uikit.ViewBinder;

import java.util.List;

import badge.Badge;

import com.seldeno.app.uikit.StyleAttrs;

import decor.ButtonDecorator;

public class KKV2Button extends LinearLayout implements PanelItem, View.OnClickListener {
    public ImageView bottomIcon;
    public ImageView topIcon;
    public TextView tipsView;
    public final PanelViewBinder binder;   // 按钮的控制器

    // 0 表示音量, 1 表示频道, 2 表示缩放
    public int kind = -1;

    /**
     * Called from the touch timer; fires the click for the half last recorded by
     * dispatchTouchEvent, and does nothing while touchedHalf is still -1.
     */
    public final ActionTask touchListener = new ActionTask() {
        @Override
        public final void onAction() {
            if (touchedHalf == 0) {
                onClick(topIcon);
            } else if (touchedHalf == 1) {
                onClick(bottomIcon);
            }
        }
    };

    /**
     * 0 for the top half, 1 for the bottom and -1 before any touch; a touch between the halves
     * keeps the previous value.
     */
    public int touchedHalf = -1;

    public final ButtonDecorator decorator = new ButtonDecorator();

    public KKV2Button(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.binder = new PanelViewBinder(this);

        // The cast requires the hosting activity to be a LifecycleOwner; the timer is given a 1000
        // ms delay and a 300 ms period.
        touchListener.timer = new TimerUtil((LifecycleOwner) ActivityStarter.getActivity(getContext()));
        touchListener.timer.delayMs = 1000;
        touchListener.timer.periodMs = 300;
        touchListener.timer.tickListener = new TimerTickCallback(touchListener);

        // 初始化内部的 view
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_kk_vertical_btn, this, true);
        this.tipsView = findViewById(R.id.tv_tips);
        this.bottomIcon = findViewById(R.id.iv_two_bottom);
        this.topIcon = findViewById(R.id.iv_two_top);

        setEnabled(false);  // 默认封禁, 一旦有可以用的按钮就激活

        // 属性使用, 可以在编辑器中预览样式
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleAttrs.v2Button);
            // kind reads attribute 0 and stays -1 when it is unset, which registers no keys and
            // makes onClick send nothing.
            this.kind = a.getInt(0, -1);
            a.recycle();
            // 把需要绑定的 vol+ vol- 绑定进去
            if (kind == 0) {
                tipsView.setText(R.string.content_text_volume);
                topIcon.setImageResource(R.drawable.test_ac_add);
                bottomIcon.setImageResource(R.drawable.test_ac_low);

                // Items added under 0 are the pair keys the halves send; items added under 1 are
                // the compressed style that setTextIcon switches to.
                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_low), "volume_down");
                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_low), "volume_up");

                // 压缩一列的样式
                IconLabelBinder labelBinder = new IconLabelBinder(new Badge(R.string.content_text_volume, 3));
                binder.addItem(1, labelBinder, "volume");
            } else if (kind == 1) {
                tipsView.setText(R.string.content_text_channel);
                topIcon.setImageResource(R.drawable.test_ac_add);
                bottomIcon.setImageResource(R.drawable.test_ac_low);

                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_low), "channel_down");
                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_add), "channel_up");
            } else if (kind == 2) {
                tipsView.setText(R.string.content_text_zoom);
                topIcon.setImageResource(R.drawable.test_ac_add);
                bottomIcon.setImageResource(R.drawable.test_ac_low);

                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_low), "zoom_down");
                binder.addItem(0, new IconLabelBinder(R.drawable.test_ac_add), "zoom_up");

                // 压缩缩放的样式
                IconLabelBinder labelBinder = new IconLabelBinder(R.drawable.panel_btn_scale);
                binder.addItem(1, labelBinder, "zoom");
            }

            // The half listeners are only attached when attributes are present.
            bottomIcon.setOnClickListener(this);
            topIcon.setOnClickListener(this);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        getContext();
        // When the state maps to 2 nothing is decorated; otherwise each half gets its own band.
        int mode = ButtonDecorator.stateValue(binder.state);
        boolean isBusy = mode == 2;

        // 分别为上下两部分绘制装饰
        if (!isBusy) {
            // The shared bounds is reset and filled again for each half: the first band starts at
            // y 0 and the second at the bottom icon's top, both full width with offset -10 and
            // size 20.
            decorator.reset();
            Rect bounds = decorator.bounds;
            bounds.top = 0;
            bounds.right = getWidth();
            decorator.setOffset(-10);
            decorator.setSize(20);
            decorator.drawPart(this, canvas, mode);

            decorator.reset();
            bounds.top = (int) (bottomIcon.getY());
            bounds.right = getWidth();
            decorator.setOffset(-10);
            decorator.setSize(20);
            decorator.drawPart(this, canvas, mode);
        }
    }

    @Override
    public final boolean canHandle(SaveMode mode) {
        return true;
    }

    // 这里处理分割的 ui
    @Override
    public void setTextIcon(IconLabelBinder iconLabelBinder) {
        int currentGroup = binder.validGroup;
        // groupId is the gid of the first item in the binder's valid group, or -1 when validGroup
        // is negative.
        int groupId = currentGroup < 0 ? -1
                : ((RemoteInfo) ((List) binder.groups.get(currentGroup)).get(0)).gid;
        RemoteInfo currentItem = binder.currentItem;
        String fKey = currentItem != null ? currentItem.fkey : null;

        // 如果是 group 的话
        if (groupId == 1) {
            bottomIcon.setVisibility(INVISIBLE);
            // Shows the binder's icon when iconRes is positive, otherwise a transparent image.
            topIcon.setImageResource(iconLabelBinder != null
                    && iconLabelBinder.iconRes > 0 ? iconLabelBinder.iconRes : android.R.color.transparent);
            topIcon.setBackgroundResource(android.R.color.transparent);
            topIcon.setClickable(false);
            bottomIcon.setClickable(false);

            // 处理点击事件
            setClickable(true);
            // Clicks on the whole view go to V2ButtonClickListener with the current item's key,
            // instead of going to the halves.
            setOnClickListener(new V2ButtonClickListener(this, fKey));
        } else {
            // 恢复样式和点击
            topIcon.setVisibility(VISIBLE);
            bottomIcon.setVisibility(VISIBLE);
            // Only the top image is reset; the bottom keeps whatever image it already had.
            topIcon.setImageResource(R.drawable.test_ac_add);
            topIcon.setOnClickListener(this);
            bottomIcon.setOnClickListener(this);

            // 取消点击
            setOnClickListener(null);
            // setOnClickListener makes the view clickable even for null, so setClickable(false)
            // must come after it for touches to reach the halves.
            setClickable(false);
        }
    }

    @Override
    public final boolean isActive() {
        // Active simply tracks the container's enabled flag.
        return isEnabled();
    }

    @Override
    public String getGroupKey() {
        // Always null, so this control reports no group key.
        return null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void setTips(boolean bl) {
        // Enabled tips are transparent; disabled tips get the disabled background color.
        int colorRes = bl ? android.R.color.transparent : R.color.remote_btn_back_disable;
        tipsView.setBackgroundResource(colorRes);
    }

    // 设置可用
    @Override
    public void setEnabled(boolean enabled) {
        // Disabled controls are dimmed to 30% opacity.
        setAlpha(enabled ? 1f : 0.3f);
        super.setEnabled(enabled);
        // topIcon is null until the constructor has looked up the children, so earlier calls only
        // touch the container.
        if (topIcon != null) {
            topIcon.setEnabled(enabled);
            bottomIcon.setEnabled(enabled);
            setTips(enabled);
        }
    }

    @Override
    public ViewBinder getViewBinder() {
        return binder;
    }

    @Override
    public final void onClick(View v) {
        String keyname = null;
        // Example: kind 1 with the bottom icon gives channel_down; an unknown kind or any other
        // view leaves keyname null, and nothing is sent.
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_two_bottom:
                // 0 表示音量, 1 表示频道, 2 表示缩放
                if (kind == 0) {
                    keyname = "volume_down";
                } else if (kind == 1) {
                    keyname = "channel_down";
                } else if (kind == 2) {
                    keyname = "zoom_down";
                }
                break;
            case R.id.iv_two_top:
                if (kind == 0) {
                    keyname = "volume_up";
                } else if (kind == 1) {
                    keyname = "channel_up";
                } else if (kind == 2) {
                    keyname = "zoom_up";
                }
                break;
        }
        if (keyname != null) {
            binder.notifyCallback(keyname);
        }
    }

    // 记录触摸的是上半部分还是下半部分, 再交给 touchListener 处理
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // 如果是上半部分或者是下半部分
        if (ev.getY() < topIcon.getHeight()) {
            // Example: with a 100 px tall top icon and the bottom icon at y 120, y 50 marks the
            // top, y 150 the bottom, and y 110 keeps the previous value.
            touchedHalf = 0;
        } else if (ev.getY() > bottomIcon.getY()) {
            touchedHalf = 1;
        }

        // Every event reaches the touch task before normal dispatch, and the super result is
        // returned unchanged.
        touchListener.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void setItemEnabled(String btnUKey, boolean bl) {
        // 如果全部设置封禁或者解禁, 调用默认的封禁方法
        if (btnUKey == null) {
            // A null key applies to the whole control through setEnabled, which also updates both
            // halves and the tips.
            this.setEnabled(bl);
            return;
        }
        // 上半部分和下半部分分开处理
        if (bl) {
            // Enabling a key enables the whole control and then the half whose key matches
            // binder.getKeyAt(0, 0) (top) or getKeyAt(0, 1) (bottom); a request to disable a
            // single key is ignored.
            this.setEnabled(true);
            View target = null;

            if (binder.getKeyAt(0, 0).equals(btnUKey)) {
                target = topIcon;
            } else if (binder.getKeyAt(0, 1).equals(btnUKey)) {
                target = bottomIcon;
            }

            if (target != null) {
                target.setEnabled(true);
            }
        }
    }
}
