/*
 * Touch handler with two behaviours chosen by mode. In mode 0, a press inside the showing
 * ListPopup posts its resize runnable after 250 ms and a release removes it, and the event is
 * never consumed. Any other mode forwards events to a GestureDetector only while the touched
 * Checkable view is checked.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public PopupTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                ListPopup listPopup = (ListPopup) target;
                if (action == 0) {
                    PopupWindow popupWindow = listPopup.popup;
                    // Both coordinates must lie from 0 up to but not including the popup's width
                    // or height: with a 300-pixel-wide popup, x 299 posts the runnable and x 300
                    // does not.
                    if (popupWindow != null && popupWindow.isShowing() && x >= 0 && x < listPopup.popup.getWidth() && y >= 0 && y < listPopup.popup.getHeight()) {
                        listPopup.handler.postDelayed(listPopup.resizeRunnable, 250);
                        return false;
                    }
                }
                if (action == 1) {
                    listPopup.handler.removeCallbacks(listPopup.resizeRunnable);
                }
                return false;
            default:
                return ((Checkable) view).isChecked() ? ((GestureDetector) target).onTouchEvent(motionEvent) : false;
        }
    }
}
