/*
 * Thin wrappers that build adaptive icons directly from platform classes, which exist from API 26.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

/** Helper functions for creating adaptive icons. */
public abstract class AdaptiveIconCompat {

  /**
   * Returns a drawable that layers the foreground over the background.
   */
  public static Drawable createAdaptiveDrawable(Drawable background, Drawable foreground) {
      return new AdaptiveIconDrawable(background, foreground);
  }

    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }
}
