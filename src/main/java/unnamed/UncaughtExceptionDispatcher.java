package unnamed;

import android.app.NotificationManager;

import com.talnono.authenticator.MyApplication;

public final class UncaughtExceptionDispatcher implements Thread.UncaughtExceptionHandler {
    public final int type;
    public final Object target;

    public UncaughtExceptionDispatcher(int dispatcherIndex, Object obj) {
        this.type = dispatcherIndex;
        this.target = obj;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        Object obj = this.target;
        switch (type) {
            // Type 0 cancels notifications 313 to 316, then hands the exception to the previous
            // handler held in target.
            case 0:
                int i = MyApplication.DEFAULT_STATE;
                NotificationManager notificationManager =
                        (NotificationManager) AuthHandler.getInstance().channelConfig.target;
                if (notificationManager != null) {
                    notificationManager.cancel(313);
                    notificationManager.cancel(314);
                    notificationManager.cancel(315);
                    notificationManager.cancel(316);
                }
                AppLog.log("unCaughtException");
                Thread.UncaughtExceptionHandler defaultHandler = (Thread.UncaughtExceptionHandler) obj;
                // Without a previous handler, the exception goes no further.
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, exception);
                    break;
                }
                break;
        }
    }
}
