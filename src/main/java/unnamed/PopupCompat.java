/*
 * Static helpers that set a PopupWindow's epicenter bounds or its screen clipping, taking the
 * window as an argument.
 */
package unnamed;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupCompat {
    public static void setEpicenter(PopupWindow popupWindow, Rect epicenter) {
        popupWindow.setEpicenterBounds(epicenter);
    }

    public static void setClippedToScreen(PopupWindow popupWindow, boolean isClippedToScreen) {
        popupWindow.setIsClippedToScreen(isClippedToScreen);
    }
}
