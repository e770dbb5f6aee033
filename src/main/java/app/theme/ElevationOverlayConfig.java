/*
 * Reads the theme's elevation overlay settings once from a Context into final fields: whether the
 * overlay is on, the overlay and surface colours, and the screen density.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;
import com.zte.remotecontroller.R;

public final class ElevationOverlayConfig {
  public final boolean enabled;
  public final int overlayColor;
  public final int surfaceColor;
  /** The density of the device's screen */
  public final float density;

  public ElevationOverlayConfig(Context context) {
    TypedValue elevationOverlayEnabledValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
    // True only when the attribute resolves to a nonzero boolean value; an unset attribute or one
    // of another type counts as off.
    enabled = elevationOverlayEnabledValue != null
            && elevationOverlayEnabledValue.type == TypedValue.TYPE_INT_BOOLEAN
            && elevationOverlayEnabledValue.data != 0;
    TypedValue overlayColor = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
    // An unresolved colour falls back to 0, which as ARGB is fully transparent.
    this.overlayColor = overlayColor != null ? overlayColor.data : 0;
    TypedValue surfaceColor = MaterialAttributes.resolve(context, R.attr.colorSurface);
    this.surfaceColor = surfaceColor != null ? surfaceColor.data : 0;
    Resources resources = context.getResources();
    // Density is captured at construction and is not updated if the configuration changes later.
    this.density = resources.getDisplayMetrics().density;
  }
}
