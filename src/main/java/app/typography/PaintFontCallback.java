/*
 * Relays font loading results for one paint. On success, it applies the loaded typeface, including
 * style emulation and size, to the paint and then notifies the wrapped callback; on failure, it
 * only forwards the code. TextAppearance.applyToPaint creates it.
 */
package app.typography;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PaintFontCallback extends TextAppearanceFontCallback {
    public final TextAppearance appearance;
    public final TextAppearanceFontCallback callback;
    public final TextPaint paint;

    public PaintFontCallback(TextAppearance textAppearance, TextPaint textPaint, TextAppearanceFontCallback callback) {
        this.appearance = textAppearance;
        this.paint = textPaint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        this.callback.onFontRetrievalFailed(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        // The paint is updated first, so the wrapped callback already sees the new font.
        this.appearance.applyTypefaceToPaint(this.paint, typeface);
        this.callback.onFontRetrieved(typeface, z);
    }
}
