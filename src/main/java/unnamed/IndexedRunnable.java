package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * 26: after init, hands the request the core has pending to the SDK's listeners. 27: on the main
 * thread, hands it on again if the app has come to the front, else (the app is in the background)
 * a notice asks the user to open the app.
 */
public final class IndexedRunnable implements Runnable {
    public final int index;
    public final Object target;

    public IndexedRunnable(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void run() {
        switch (index) {
            case 26: {
                TalnoNo talnoNo = ((TalnoNo[]) target)[0];
                AuthRequest request = talnoNo.getPendingAuthRequest();
                if (request != null) {
                    talnoNo.notifyListeners(request);
                }
                break;
            }
            default: {
                // On the main thread: a screen resuming when this was posted is RESUMED by now.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(this);
                    break;
                }
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    new Thread(new IndexedRunnable(26, new TalnoNo[]{TalnoNo.getInitializedInstance()})).start();
                    break;
                }
                AuthHandler handler = (AuthHandler) target;
                OutputSizeCollector channelConfig = handler.channelConfig;
                Context context = handler.context;
                // A login notice already asks the user to open the app.
                for (StatusBarNotification shown : ((NotificationManager) channelConfig.target).getActiveNotifications()) {
                    if (shown.getId() == 313) {
                        return;
                    }
                }
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "login");
                builder.setColor(channelConfig.primaryNumber);
                builder.setSmallIcon(channelConfig.secondaryNumber);
                builder.setContentTitle((String) channelConfig.primaryData);
                builder.setContentText(context.getString(com.talnono.authenticator.R.string.text_request_waiting));
                builder.setContentIntent(PendingIntent.getActivity(context, 313, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                builder.setAutoCancel(true);
                ((NotificationManager) channelConfig.target).notify(313, builder.build());
                break;
            }
        }
    }
}
