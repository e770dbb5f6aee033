package com.seldeno.app.uikit;

import com.zte.remotecontroller.R;

/**
 * The attribute sets the panel views read from their layouts (res/values/panel_attrs.xml).
 */
public class StyleAttrs {
    /** kk_icon, kk_keys */
    public static final int[] rectAttrs = R.styleable.KKRectButton;
    /** kk_keys */
    public static final int[] roundButton = R.styleable.KKRoundButton;
    /** kk_kind */
    public static final int[] v2Button = R.styleable.KKV2Button;
    /** kk_mode */
    public static final int[] rectH2Attrs = R.styleable.KKRectH2Button;
    /** kk_mode */
    public static final int[] panelButtonAttrs = R.styleable.KKH3Button;
    /** kk_center, kk_keys */
    public static final int[] navAttrs = R.styleable.KKNavView2;
    /** kk_limit_x, kk_limit_y */
    public static final int[] dpadStyleable = R.styleable.DpadView;
    /** kk_grid_inner, kk_grid_span, kk_grid_outer, kk_grid_item */
    public static final int[] myGridView = R.styleable.MyGridView;
    /** kk_max_height */
    public static final int[] wrapGridView = R.styleable.WrapGridView;
}
