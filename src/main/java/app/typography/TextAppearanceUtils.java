/*
 * Resolves color state lists and drawables from styled attributes. Each method prefers an
 * AppCompatResources lookup by resource id and falls back to the array's own value. Two color
 * overloads cover plain and tint typed arrays.
 */
package app.typography;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public final class TextAppearanceUtils {
    /**
     * Tries the attribute's resource id through AppCompatResources first. It falls back to the array's own
     * value when the id is 0 or the lookup returns null.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
        int resourceId;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            ColorStateList b = AppCompatResources.getColorStateList(context, resourceId);
            if (b != null) {
                return b;
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Same resolution as the TypedArray overload, for AppCompat's TintTypedArray wrapper.
     */
    public static ColorStateList getColorStateList(Context context, TintTypedArray tintTypedArray, int i) {
        int resourceId;
        if (tintTypedArray.hasValue(i) && (resourceId = tintTypedArray.getResourceId(i, 0)) != 0) {
            ColorStateList b = AppCompatResources.getColorStateList(context, resourceId);
            if (b != null) {
                return b;
            }
        }
        return tintTypedArray.getColorStateList(i);
    }

    /**
     * Drawable counterpart: an inline value has no resource id, so it comes from the array
     * directly, and a missing attribute yields null.
     */
    public static Drawable getDrawable(Context context, TypedArray typedArray, int i) {
        int resourceId;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            Drawable c = AppCompatResources.getDrawable(context, resourceId);
            if (c != null) {
                return c;
            }
        }
        return typedArray.getDrawable(i);
    }
}
