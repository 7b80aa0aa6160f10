/*
 * Tells the popup manager, through onDismissed, when its popup window is dismissed.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupManager popupManager;

    public PopupDismissListener(PopupManager popupManager) {
        this.popupManager = popupManager;
    }

    @Override
    public final void onDismiss() {
        this.popupManager.onDismissed();
    }
}
