/*
 * Resets a FlashView to its off state: clear cancels any running flash animation and drops its
 * reference, then makes the view fully transparent and sets its flash brightness to zero.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ScreenFlashController implements Clearable {
    public ValueAnimator flashAnimator;
    public final FlashView flashView;

    public ScreenFlashController(final FlashView flashView) {
        this.flashView = flashView;
    }

    @Override
    public final void clear() {
        DebugLog.log("ScreenFlashView");
        final ValueAnimator flashAnimator = this.flashAnimator;
        if (flashAnimator != null) {
            flashAnimator.cancel();
            this.flashAnimator = null;
        }
        this.flashView.setAlpha(0.0f);
        FlashView.setFlashBrightness(this.flashView, 0.0f);
    }
}
