/*
 * Holds the text attributes read from a text-appearance style and applies them to a TextPaint. The
 * constructor reads size, colours, style, font and shadow from one typed array and letter spacing
 * from a second. Typeface resolution goes from an already cached font resource, to a synchronous
 * or asynchronous load, to a named family, and finally to a generic family chosen by fontFamily.
 * fontLoaded records that loading has been tried, so later calls reuse the resolved typeface.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Represent the attributes that describe a {@link TextAppearance}.
 */
public final class TextAppearance {
    public final int textStyle;
    public final int fontFamily;
    public final String fontFamilyName;
    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    /**
     * ID of the font if it's from a Font resource.
     */
    public final int fontResId;

    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    // These can be modified after the object is initialized.
    public float textSize;
    public Typeface typeface;
    public boolean fontLoaded = false;

    public TextAppearance(Context context, int textAppearanceResId) {
        TypedArray a = context.obtainStyledAttributes(textAppearanceResId, Styleable.TEXT_APPEARANCE);
        textSize = a.getDimension(0, 0f);
        textColor = ColorResources.getColorStateList(context, a, 3);
        ColorResources.getColorStateList(context, a, 4);
        ColorResources.getColorStateList(context, a, 5);
        int s = 0;

        textStyle = a.getInt(2, s);
        // Defaults to 1, which resolveTypeface maps to sans serif.
        fontFamily = a.getInt(1, 1);

        // Prefer the attribute at index 12 for the font, falling back to index 10
        int fontFamilyId = a.hasValue(12)
                ? 12
                : 10;

        fontResId = a.getResourceId(fontFamilyId, 0);
        fontFamilyName = a.getString(fontFamilyId);

        a.getBoolean(14, false);

        shadowColor = ColorResources.getColorStateList(context, a, 6);
        shadowDx = a.getFloat(7, 0);
        shadowDy = a.getFloat(8, 0);
        shadowRadius = a.getFloat(9, 0);
        // The array is recycled before the second one is obtained, so it must not be read after
        // this point.
        a.recycle();

        TypedArray letterSpacingAttrs =
                context.obtainStyledAttributes(textAppearanceResId, Styleable.LETTER_SPACING);
        // Recorded separately, so applyTypefaceToPaint touches letter spacing only when the style
        // defines it.
        hasLetterSpacing = letterSpacingAttrs.hasValue(0);
        letterSpacing = letterSpacingAttrs.getFloat(0, 0.0f);
        letterSpacingAttrs.recycle();
    }

    /**
     * Updates {@code typeface} to a non-null value based on whatever ways are available.
     */
    public final void resolveTypeface() {
        // A family name is tried first; if none is set, the generic family picked by fontFamily is
        // used with textStyle applied.
        if (typeface == null) {
            if (fontFamilyName != null) {
                typeface = Typeface.create(fontFamilyName, textStyle);
            }
        }
        if (typeface == null) {
            // Set default based on the typeface attribute.
            switch (fontFamily) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    /**
     * Returns the cached result once fontLoaded is set; a failed load still sets it, so the
     * fallback from resolveTypeface is returned from then on without another attempt.
     */
    public final Typeface loadTypefaceSync(Context context) {
        if (fontLoaded) {
            return typeface;
        }
        if (!context.isRestricted()) {
            try {
                typeface = TypefaceLoader.loadFont(context, fontResId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (Exception e) {
                // Ignore font load failure.
            }
        }
        resolveTypeface();
        fontLoaded = true;
        return typeface;
    }

    /**
     * Loads the font effectively asynchronously, using an {@link FontRequestCallback}.
     */
    public final void loadTypefaceAsync(final Context context, final FontRequestCallback fontCallback) {
        if (hasCachedFont(context)) {
            loadTypefaceSync(context);
        } else {
            resolveTypeface();
        }

        // With no font resource there is nothing to load, so the callback fires immediately with
        // the fallback typeface.
        if (fontResId == 0) {
            // If no fontResId, there is no font to load, so the synchronous load is sufficient.
            fontLoaded = true;
        }
        if (fontLoaded) {
            fontCallback.onFontRetrieved(typeface, true);
            return;
        }

        try {
            FontLoadCallback loadCallback = new AppearanceFontCallback(this, fontCallback);
            if (context.isRestricted()) {
                // A restricted context cannot load resources, so the load callback is told of
                // failure with code -4 instead of starting a request.
                loadCallback.onFontLoadFailed(-4);
            } else {
                TypefaceLoader.resolveFont(context, fontResId, new TypedValue(), 0, loadCallback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            // fontLoaded is set on both failure paths, so later calls return the fallback typeface
            // rather than retrying.
            fontLoaded = true;
            fontCallback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            fontLoaded = true;
            fontCallback.onFontRetrievalFailed(-3);
        }
    }

    public final boolean hasCachedFont(Context context) {
        Typeface cachedTypeface = null;
        if (fontResId != 0) {
            if (!context.isRestricted()) {
                // Asks the loader with no callback; a non-null typeface means the font can be used
                // synchronously.
                cachedTypeface = TypefaceLoader.resolveFont(context, fontResId, new TypedValue(), 0, null, false, true);
            }
        }
        return cachedTypeface != null;
    }

    public final void updateDrawState(
            Context context,
            TextPaint textPaint,
            FontRequestCallback fontCallback) {
        applyTypefaceAsync(context, textPaint, fontCallback);
        // Picks the colour for the paint's current drawable state, or black when no colour is set;
        // a missing shadow colour becomes transparent.
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);
        int newShadowColor;
        if (shadowColor != null) {
            newShadowColor = shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor());
        } else {
            newShadowColor = Color.TRANSPARENT;
        }
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, newShadowColor);
    }

    /**
     * Updates the {@link Typeface} object to reflect this {@link TextAppearance} in the given {@link
     * TextPaint}.
     *
     * <p>Note that the font may be loaded asynchronously so the {@link TextPaint} might not reflect a
     * new {@link Typeface} immediately after this call.
     */
    public final void applyTypefaceAsync(
            final Context context,
            final TextPaint textPaint,
            FontRequestCallback fontCallback) {
        if (hasCachedFont(context)) {
            Typeface loadedTypeface = loadTypefaceSync(context);
            applyTypefaceToPaint(context, textPaint, loadedTypeface);
        } else {
            // The fallback typeface is applied right away so text draws before the font arrives;
            // PaintFontCallback receives the loaded typeface later.
            resolveTypeface();
            applyTypefaceToPaint(context, textPaint, typeface);

            loadTypefaceAsync(
                    context,
                    new PaintFontCallback(this, context, textPaint, fontCallback));
        }
    }

    public final void applyTypefaceToPaint(
            Context context, TextPaint textPaint, Typeface typefaceToApply) {
        Configuration config = context.getResources().getConfiguration();

        // A configuration-specific variant is used when forConfiguration returns one; otherwise
        // the given typeface is kept.
        Typeface newTypeface = ConfigurationTypefaces.forConfiguration(config, typefaceToApply);
        if (newTypeface == null) {
            newTypeface = typefaceToApply;
        }
        textPaint.setTypeface(newTypeface);

        // Fakes the parts of textStyle that the typeface does not provide.
        int styleToFake = textStyle & ~newTypeface.getStyle();

        textPaint.setFakeBoldText((styleToFake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((styleToFake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        textPaint.setTextSize(textSize);

        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
