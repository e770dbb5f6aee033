/*
 * Adapts the directional pad view into a panel item whose four direction regions and center region
 * each map to a remote key. The constructor reads an optional center drawable and an optional
 * comma-separated list of extra keys, resets the binder, registers the keys and disables every
 * region. setItemEnabled then enables the region that matches each saved key. isEnabled reports
 * true while any region is enabled, and the draw hooks overlay a state decoration on each region
 * and on the center.
 */
package com.seldeno.app.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.seldeno.app.uikit.PanelViewBinder;

import app.panel.listener.NavDirectionListener;

import app.remote.keymap.IconLabelBinder;
import app.remote.keymap.SaveMode;

import app.remote.ui.DpadView;

import com.seldeno.app.uikit.PanelItem;
import com.seldeno.app.uikit.ViewBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.seldeno.app.uikit.StyleAttrs;

import decor.ButtonDecorator;

public class KKNavView2 extends DpadView implements PanelItem {
    /**
     * Overrides getFkeys to expose navKeys, which stays null until the constructor assigns it.
     */
    public final PanelViewBinder itemBinder = new PanelViewBinder(this) {
        @Override
        public final ArrayList<String> getFkeys() {
            return navKeys;
        }
    };

    public List<String> extraKeys;
    public final ButtonDecorator shadow = new ButtonDecorator();
    public ArrayList<String> navKeys;

    public KKNavView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray ta = context.obtainStyledAttributes(attributeSet, StyleAttrs.navAttrs);
        int ok = ta.getResourceId(0, -1);
        String extra = ta.getString(1);
        // An attribute value of "a,b" gives extraKeys ["a", "b"]; without the attribute it stays
        // null and the center is the plain ok key.
        extraKeys = extra != null? Arrays.asList(extra.split(",")) : null;
        ta.recycle();


        if(-1 != ok)
            setOkDrawable(ok);

        // Clears any binder state before the keys below are registered.
        itemBinder.currentItem = null;
        itemBinder.validGroup = -1;
        itemBinder.itemsByKey.clear();
        itemBinder.groups.clear();
        navKeys = new ArrayList<>(Arrays.asList("navigate_up", "navigate_down", "navigate_left",
                "navigate_right", "ok"));
        // Extra keys replace "ok": with extras "a,b", navKeys becomes up, down, left, right, a, b.
        if(extraKeys != null){
            navKeys.remove("ok");
            navKeys.addAll(extraKeys);
        }

        itemBinder.addItem(-1, null, "navigate_left");
        itemBinder.addItem(-1, null, "navigate_right");
        itemBinder.addItem(-1, null, "navigate_up");
        itemBinder.addItem(-1, null, "navigate_down");

        // Extra keys go into group 0, while ok joins the directions in group -1.
        if(extraKeys != null){
            for(String k : extraKeys)
                itemBinder.addItem(0, null, k);
        }else{
            itemBinder.addItem(-1, null, "ok");
        }

        // Every region starts disabled, so isEnabled is false until setItemEnabled or setEnabled
        // turns a region on.
        setAllEnable(false);

        setOnRegionClickListener(new NavDirectionListener(this));
    }

    @Override
    public final boolean isEnabled() {
        return !allDisabled();
    }

    @Override
    public final boolean canHandle(SaveMode state) {
        // Accepts every SaveMode except Replace.
        return state != SaveMode.Replace;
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
    public ViewBinder getViewBinder() {
        return itemBinder;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Applies the same flag to all regions, and isEnabled is derived from those regions rather
        // than from the view flag.
        setAllEnable(enabled);
    }

    @Override
    public void setTextIcon(IconLabelBinder binder) {
    }

    @Override
    public final void setItemEnabled(String key, boolean isSaved) {
        if (key == null) {
            setEnabled(isSaved);
        } else {
            if(isSaved){
                if (key.equals("navigate_left"))
                     setLeftEnable(true);

                if (key.equals("navigate_right"))
                    setRightEnable(true);

                if (key.equals("navigate_up"))
                    setUpEnable(true);

                if (key.equals("navigate_down"))
                    setDownEnable(true);

                // Any extra key, not only ok, enables the center region.
                if (key.equals("ok") || (extraKeys != null && extraKeys.contains(key))) {
                    setOkEnable(true);
                }
            }

        }
    }

    @Override
    public final void drawCenter(Canvas canvas, int w, int h) {
        SaveMode state = itemBinder.state;
        // In Repair state the center is decorated only when enabledFlags slot 4 is 1.
        if (SaveMode.Repair == state) {
            if (enabledFlags[4] != 1)
                return;
        }

        int value = ButtonDecorator.stateValue(state);

        if (value == 2)
            return;

        shadow.reset();
        Rect bounds = shadow.bounds;
        // reset clears the previous draw's settings, and then the decoration is anchored at w and
        // h with offsets of 15 and -20.
        bounds.bottom = h;
        bounds.left = w;

        shadow.setOffsetX(15);
        shadow.setOffsetY(-20);
        shadow.drawBounds(this, canvas, value);

    }

    @Override
    public final void drawRegion(Canvas canvas, DpadDirection dir, RectF r) {
        int value;

        PanelViewBinder binder1 = itemBinder;

        SaveMode state1 = binder1.state;
        if (SaveMode.Repair == state1) {
            // Each direction's enabledFlags slot is its DpadDirection ordinal.
            if (enabledFlags[dir.ordinal()] != 1)
                return;
        }

        value = ButtonDecorator.stateValue(binder1.state);

        if (value == 2)
            return;

        ButtonDecorator r1 = shadow;
        r1.reset();

        Rect bounds = r1.bounds;
        // Anchors the decoration at the region's top-right corner, with the region's top as the
        // bottom edge and its right as the left edge, then shifts it by 15 and -15.
        bounds.bottom = (int) r.top;
        bounds.left = (int) r.right;

        r1.setOffsetX(15);
        r1.setOffsetY(-15);
        r1.drawBounds(this, canvas, value);

    }

}
