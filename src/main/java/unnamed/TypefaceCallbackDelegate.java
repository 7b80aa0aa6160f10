/*
 * Wraps a font callback. On success, TextAppearance first updates the stored paint's measure state
 * for the given context and typeface, and the wrapped callback is then notified. Failures are
 * passed straight through with the same reason.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackDelegate extends TextAppearanceFontCallback {
    public final Context context;
    public final TextAppearanceFontCallback delegate;
    public final TextPaint paint;
    public final TextAppearance fontProvider;

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.delegate.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        TextPaint textPaint = this.paint;
        // Runs before delegating, so the paint is already updated when the wrapped callback
        // receives the typeface.
        this.fontProvider.updateTextPaintMeasureState(this.context, textPaint, typeface);
        this.delegate.onFontRetrieved(typeface, synchronous);
    }

    public TypefaceCallbackDelegate(TextAppearance textAppearance, Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        this.fontProvider = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.delegate = callback;
    }
}
