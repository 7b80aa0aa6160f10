/*
 * For type 0, handles an uncaught exception by cancelling the notifications with ids 313 to 316,
 * logging, and then passing the exception on to the wrapped handler if there is one. Any other
 * type does nothing.
 */
package unnamed;

import android.app.NotificationManager;

public final class UncaughtExceptionDispatcher implements Thread.UncaughtExceptionHandler {
    public final int type;
    public final Thread.UncaughtExceptionHandler target;

    public UncaughtExceptionDispatcher(int type, Thread.UncaughtExceptionHandler target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        switch (type) {
            case 0:
                // The notification manager comes from the auth handler's channel config. If it is
                // null, cancellation is skipped but the logging and forwarding still happen.
                NotificationManager notificationManager =
                        (NotificationManager) AuthHandler.getInstance().channelConfig.target;
                if (notificationManager != null) {
                    notificationManager.cancel(313);
                    notificationManager.cancel(314);
                    notificationManager.cancel(315);
                    notificationManager.cancel(316);
                }
                AppLog.log("unCaughtException");
                if (target != null) {
                    target.uncaughtException(thread, exception);
                    break;
                }
                break;
        }
    }
}
