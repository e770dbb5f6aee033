/*
 * Radio button styled as a Material component. The constructor wraps the context with the Material
 * theme overlay and default style before the superclass reads attributes, applies a buttonTint
 * from XML when present, and records useMaterialThemeColors. On attach, if that flag is set and no
 * tint exists yet, a tint built from the theme's activated, on-surface and surface colours is
 * applied. That tint is built once and kept in themeTintList, with one colour per entry of
 * CHECKED_STATES.
 */
package app.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.zte.remotecontroller.R;

import app.theme2.ThemeOverlayUtils;
import app.typography.TextAppearanceUtils;

public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Rows are matched in order, and each index lines up with the colours array in
     * getMaterialThemeColorsTintList: enabled checked, enabled unchecked, disabled checked,
     * disabled unchecked.
     */
    public static final int[][] CHECKED_STATES =
        new int[][] {
          new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
        };
        
	/**
	 * Built on first use and reused afterwards; it is never cleared, so a later theme change on
	 * the same view keeps the first colours.
	 */
	public ColorStateList themeTintList;	
	public boolean useMaterialThemeColors;	
	
    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The overlay must wrap the context inside the super call, since the superclass reads its
        // attributes while it is constructed.
        super(
            ThemeOverlayUtils.wrapWithOverlay(
                context, attrs, R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
            attrs);
  		// Reads back the wrapped context so the attributes below resolve against the overlay
  		// rather than the caller's context.
  		context = getContext();
  		TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.MaterialRadioButton,
				R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    	// The tint is set only when buttonTint is present.
    	if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) 
       		this.setButtonTintList(TextAppearanceUtils.getColorStateList(context, a, R.styleable.MaterialRadioButton_buttonTint));
    	this.useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
    	// The TypedArray is recycled after its last read and must not be read afterwards.
    	a.recycle();
  	}

  	@Override
  	public final void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	// A tint that is already set, such as one from buttonTint, is kept. The theme tint fills in
    	// only when none exists.
    	if (this.useMaterialThemeColors && this.getButtonTintList() == null) 
        	this.setUseMaterialThemeColors(true);
  	}

  	public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    	this.useMaterialThemeColors = useMaterialThemeColors;
    	// Passing false removes any tint, including one set from buttonTint.
    	this.setButtonTintList(useMaterialThemeColors ? this.getMaterialThemeColorsTintList() : null);
  	}

  	private ColorStateList getMaterialThemeColorsTintList() {
    	if (this.themeTintList == null) {
      		int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      		int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      		int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      		int[] colors = new int[4];
      		// Each colour is layered over colorSurface: the activated colour at full opacity for
      		// checked, on-surface at 54% for enabled unchecked, and on-surface at 38% for both
      		// disabled states.
      		colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.F);
      		colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
      		colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
      		colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
      		this.themeTintList = new ColorStateList(CHECKED_STATES, colors);
    	}

    	return this.themeTintList;
	}
}
