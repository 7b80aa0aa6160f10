package unnamed;

import android.app.PendingIntent;

public final class EventDispatcher {
    public PendingIntent pendingIntent;
}
