package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Utils class for theme overlay attributes.
 */
public abstract class ThemeOverlayUtils {
    /**
     * Order matters: createThemeContext reads index 0 as android:theme and index 1 as the fallback
     * theme.
     */
    public static final int[] THEME_ATTRS = {
        android.R.attr.theme,
        2130969811
    };
    public static final int[] THEME_OVERLAY_ATTRS = {
        2130969398,
    };

    /**
     * Wraps a context with an overlay theme specified in the xml.
     *
     * <p>The returned context will inherit its theme from the wrapped context.
     */
    public static Context createThemeContext(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only the first overlay attribute is read, and an absent or unresolved overlay yields 0,
        // which means no wrapping.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        // A context that already carries this exact overlay is not wrapped again, so identical
        // wrappers do not stack.
        boolean alreadyHasTheme = (context instanceof ThemeContextWrapper)
                && ((ThemeContextWrapper) context).themeResource == themeOverlayId;

        if (themeOverlayId != 0 && !alreadyHasTheme) {
            ThemeContextWrapper overlayContext = new ThemeContextWrapper(context, themeOverlayId);
            typedArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);

            int themeFromAttrs = typedArray.getResourceId(0, 0);
            int themeFromTheme = typedArray.getResourceId(1, 0);
            typedArray.recycle();

            // An explicit android:theme wins over the second attribute, and the chosen style is
            // forced on top of the overlay.
            int finalTheme = themeFromAttrs != 0 ? themeFromAttrs : themeFromTheme;
            if (finalTheme != 0) {
                overlayContext.getTheme().applyStyle(finalTheme, true);
            }

            return overlayContext;
        }

        // If there is no additional theme to add, no wrapping will be done.
        return context;
    }
}
