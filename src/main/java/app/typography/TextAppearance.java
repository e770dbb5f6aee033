/*
 * Reads a text appearance style into fields and applies it to a TextPaint, loading a font resource
 * asynchronously when one is named. ensureTypeface builds a fallback typeface from the family name
 * or typeface index. applyToPaint puts that fallback on the paint at once and then calls
 * fetchFont, whose result reaches the paint through PaintFontCallback. fontResolved records that
 * loading has ended, whether it succeeded or failed, so later fetches answer at once with the
 * cached font.
 */
package app.typography;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;
import com.zte.remotecontroller.R;

public final class TextAppearance {
    /**
     * Starts null; ensureTypeface fills it, and a successful load replaces it.
     */
    public Typeface font;
    public final String fontFamily;
    public final int fontId;
    /**
     * Once true, fetchFont answers synchronously with font and never loads again; after a failure
     * that answer is the fallback.
     */
    public boolean fontResolved = false;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int style;
    public final ColorStateList textColor;
    public final float textSize;
    public final int typefaceIndex;

    public TextAppearance(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, R.styleable.TextAppearance);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = TextAppearanceUtils.getColorStateList(context, obtainStyledAttributes, 3);
        TextAppearanceUtils.getColorStateList(context, obtainStyledAttributes, 4);
        TextAppearanceUtils.getColorStateList(context, obtainStyledAttributes, 5);
        this.style = obtainStyledAttributes.getInt(2, 0);
        // The default of 1 selects the sans-serif branch in ensureTypeface.
        this.typefaceIndex = obtainStyledAttributes.getInt(1, 1);
        // The app's fontFamily wins over android:fontFamily when present, so fontId and fontFamily
        // always come from the same attribute.
        int i2 = R.styleable.TextAppearance_fontFamily;
        if (!obtainStyledAttributes.hasValue(i2)) {
            i2 = R.styleable.TextAppearance_android_fontFamily;
        }
        // This is 0 when the attribute is a plain family name rather than a font resource, and
        // fetchFont treats 0 as nothing to load.
        this.fontId = obtainStyledAttributes.getResourceId(i2, 0);
        this.fontFamily = obtainStyledAttributes.getString(i2);
        obtainStyledAttributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = TextAppearanceUtils.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        // Must come after every read, because the array cannot be used once recycled.
        obtainStyledAttributes.recycle();
    }

    public final void fetchFont(Context context, final TextAppearanceFontCallback callback) {
        // Guarantees font is non-null before it is passed to any callback.
        ensureTypeface();
        int i = this.fontId;
        if (i == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            // true tells the caller the answer came synchronously.
            callback.onFontRetrieved(this.font, true);
            return;
        }
        try {
            ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {

                @Override
                public final void onFontRetrievalFailed(int i) {
                    TextAppearance.this.fontResolved = true;
                    callback.onFontRetrievalFailed(i);
                }

                @Override
                public final void onFontRetrieved(Typeface typeface) {
                    TextAppearance textAppearance = TextAppearance.this;
                    // Reapplies the style, so a loaded regular font with style 1 becomes its bold
                    // form.
                    textAppearance.font = Typeface.create(typeface, textAppearance.style);
                    TextAppearance.this.fontResolved = true;
                    Typeface typeface2 = TextAppearance.this.font;
                    // false marks a font that arrived later through the loader.
                    callback.onFontRetrieved(typeface2, false);
                }
            };
            // A restricted context cannot load resources, so failure is reported through
            // callbackFailAsync, which posts the callback instead of calling it in place.
            if (context.isRestricted()) {
                fontCallback.callbackFailAsync(-4, null);
            } else {
                // With a null handler, ResourcesCompat delivers the callback on the main thread.
                ResourcesCompat.getFont(context, i, fontCallback, null);
            }
        } catch (Resources.NotFoundException unused) {
            // Every failure path still sets fontResolved, so the fallback typeface is used from
            // then on.
            this.fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Error loading font ");
            sb.append(this.fontFamily);
            Log.d("TextAppearance", sb.toString(), e);
            this.fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public final void applyToPaint(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        // The paint gets the fallback typeface immediately, and the loaded one later through the
        // callback.
        ensureTypeface();
        applyTypefaceToPaint(textPaint, this.font);
        fetchFont(context, new PaintFontCallback(this, textPaint, callback));
        ColorStateList colorStateList = this.textColor;
        // The color is chosen for the paint's drawable state and falls back to opaque black when
        // no color is set.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : 0xFF000000);
        ColorStateList colorStateList2 = this.shadowColor;
        // The shadow color defaults to 0, fully transparent; with the default radius of 0, Android
        // removes the shadow layer.
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    public final void ensureTypeface() {
        if (this.font == null) {
            String str = this.fontFamily;
            if (str != null) {
                this.font = Typeface.create(str, this.style);
            }
        }
        if (this.font == null) {
            // Typeface index 1 gives sans serif, 2 serif and 3 monospace; any other value gives
            // the default.
            int i2 = this.typefaceIndex;
            if (i2 == 1) {
                this.font = Typeface.SANS_SERIF;
            } else if (i2 == 2) {
                this.font = Typeface.SERIF;
            } else if (i2 != 3) {
                this.font = Typeface.DEFAULT;
            } else {
                this.font = Typeface.MONOSPACE;
            }
            // The base face is then restyled, so index 2 with style 3 yields bold italic serif.
            this.font = Typeface.create(this.font, this.style);
        }
    }

    public final void applyTypefaceToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Only style bits the typeface lacks are faked. Example: style 3 on a typeface whose style
        // is 1 gives 2, so bold stays real and italic is emulated with a -0.25 skew.
        int style2 = (~typeface.getStyle()) & this.style;
        textPaint.setFakeBoldText((style2 & 1) != 0);
        textPaint.setTextSkewX((style2 & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
    }
}
