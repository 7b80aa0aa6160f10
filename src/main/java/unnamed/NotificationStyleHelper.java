/*
 * Sets a BigPictureStyle's large icon from an Icon via the platform bigLargeIcon call.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class NotificationStyleHelper {
    public static void setLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigLargeIcon(icon);
    }
}
