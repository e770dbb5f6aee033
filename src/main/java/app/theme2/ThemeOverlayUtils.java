/*
 * Wraps a context in the theme overlay named by materialThemeOverlay in a view's attributes or
 * default style. It then reapplies the view's own theme on top, so an explicitly set theme still
 * wins over the overlay.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.zte.remotecontroller.R;

public final class ThemeOverlayUtils {

  /**
   * Index 0 is android:theme and index 1 is the app-namespace theme; wrapWithOverlay prefers index
   * 0 when it is set.
   */
  public static final int[] themeAttrs = new int[] {
     android.R.attr.theme, R.attr.theme
  };

  public static final int[] overlayAttrs = {
     R.attr.materialThemeOverlay
  };

  public static Context wrapWithOverlay(
        Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
      TypedArray array = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
      //noinspection ResourceType
      int overlayThemeResourceId = array.getResourceId(0, 0);
      array.recycle();

      // Skip wrapping when the context is already a ContextThemeWrapper for this same overlay, so
      // repeated calls do not stack the overlay twice.
      boolean b = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResourceId;
      if (overlayThemeResourceId != 0 && !b) {

          ContextThemeWrapper newContext = new ContextThemeWrapper(context, overlayThemeResourceId);

          array = context.obtainStyledAttributes(attributeSet, themeAttrs);
          //noinspection ResourceType
          int androidThemeResourceId = array.getResourceId(0, 0);
          //noinspection ResourceType
          int themeResourceId = array.getResourceId(1, 0);
          array.recycle();
          int i = androidThemeResourceId != 0 ? androidThemeResourceId : themeResourceId;
          if (i != 0) {
            // Applied with force set to true after the overlay, so wherever both set an attribute,
            // the view's own theme replaces the overlay's value.
            newContext.getTheme().applyStyle(i, true);
          }

          return newContext;
      }
      return context;
  }
}
