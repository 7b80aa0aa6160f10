/*
 * Forwards touches that land outside a dialog's content area to the dialog as outside touches.
 * Touches inside the content are left unhandled.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchDismisser implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchDismisser(Dialog dialog, Rect dialogPosition) {
        this.dialog = dialog;
        this.left = dialogPosition.left;
        this.top = dialogPosition.top;
        ViewConfiguration viewConfig = ViewConfiguration.get(dialog.getContext());
        this.touchSlop = viewConfig.getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View contentView = view.findViewById(android.R.id.content);
        // The content bounds are shifted by the left and top captured at construction, so they can
        // be compared with the event's coordinates.
        RectF contentSize =
                new RectF(
                        contentView.getLeft() + this.left,
                        contentView.getTop() + this.top,
                        contentView.getLeft()
                                + this.left
                                + contentView.getWidth(),
                        contentView.getTop()
                                + this.top
                                + contentView.getHeight());
        if (contentSize.contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false lets a touch inside the content proceed normally.
            return false;
        }
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        int touchAction = motionEvent.getAction();
        if (touchAction == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28, the copy becomes a down event placed one pixel past the window touch slop,
        // outside the window. This replaces any ACTION_OUTSIDE set above. For example, a slop of
        // 16 puts the event at (-17, -17).
        if (Build.VERSION.SDK_INT < 28) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            int outOfBoundsWindowSlop = -this.touchSlop - 1;
            outsideEvent.setLocation(outOfBoundsWindowSlop, outOfBoundsWindowSlop);
        }
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
