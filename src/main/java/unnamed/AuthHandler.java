/*
 * Turns auth events into activity launches and notifications, as a process-wide singleton built by
 * init and read by getInstance. The constructor runs InitTask on its own thread and logs each
 * second it stays unfinished. It then rethrows any failure the task recorded, or registers this
 * object as a listener on the object the task produced, requests a Firebase token and starts a
 * follow-up thread. Notification icon, color, sound, title and manager all come from the
 * OutputSizeCollector built here.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.messaging.FirebaseMessaging;
import com.talnono.authenticator.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AuthHandler implements AuthListener {

    /**
     * Notification settings read by showNotification: secondaryNumber is the small icon,
     * primaryNumber the color, secondaryData the sound Uri, primaryData the login title and target
     * the NotificationManager.
     */
    public final OutputSizeCollector channelConfig;
    public final Context context;
    public static AuthHandler instance;

    public AuthHandler(Context context) throws Exception {
        this.context = context.getApplicationContext();
        this.channelConfig = new OutputSizeCollector(this.context, 2);
        CountDownLatch done = new CountDownLatch(1);
        // One-element arrays let InitTask hand back its result or failure; they are read only
        // after the latch opens.
        Throwable[] throwable = new Throwable[1];
        TalnoNo[] result = new TalnoNo[1];

        Thread init = new Thread(new InitTask(this, result, throwable, done, 5));
        init.start();

        // Four one-second waits, each timeout logged with code 900 plus the second count, e.g. 903
        // after three seconds; if reading the core state fails, the code becomes 905 plus the
        // count (908) and the init thread's stack trace is attached instead.
        for (int i = 1; i < 5; i++) {
            try {
                if (!done.await(1, TimeUnit.SECONDS)) {
                    AppException e = new AppException("init takes longer than " + i + " seconds", 900 + i);
                    try {
                        String s = TalnoNo.readCoreState();
                        e.details = new ErrorDetails(0, s);
                    } catch (Exception ignored) {
                        e = new AppException("init hanging for more than " + i + " seconds", 905 + i);
                        try {
                            e.setStackTrace(init.getStackTrace());
                        } catch (Exception stackTraceError) {
                        }
                    }
                    AppLog.error(e);
                }
            } catch (InterruptedException e) {
                throw new AppException("init interrupted", 911);
            }
        }
        // After the timed waits it waits with no limit; an interrupt at any point is reported as
        // code 911.
        try {
            done.await();
        } catch (InterruptedException e) {
            throw new AppException("init interrupted", 911);
        }
        var e = throwable[0];
        if (e != null) {
            if (e instanceof Exception)
                throw (Exception) e;
            throw new Exception(e.getMessage());
        }
        // Reached only when no failure was recorded; events from the initialized object then
        // arrive in onAuthRequest.
        result[0].addListener(this);
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance();
        }
        messaging.getToken();
        Thread refresh = new Thread(new IndexedRunnable(26, result));
        refresh.start();
    }

    public static synchronized AuthHandler getInstance() {
        if (instance == null)
            throw new IllegalStateException("TalnoNoHandler not initialized");
        return instance;
    }

    /**
     * Builds the handler only on the first successful call; if the constructor throws, instance
     * stays null and a later call retries.
     */
    public static synchronized void init(Context context) throws Exception {
        if (instance == null)
            instance = new AuthHandler(context);
    }

    /**
     * handle callback events
     * @param request callback message
     */
    @Override
    public final void onAuthRequest(AuthRequest request) {
        // Account create and remove events are dropped: neither dispatched nor logged.
        if (request instanceof AccountRemoveEvent || request instanceof AccountCreateEvent)
            return;
        request.dispatchTo(this);
        AppLog.log(new CallbackMessage(request).toString());
    }

    /**
     * launch specific activity while the app is resumed, otherwise run the background fallback
     * @param activityClass activity class to be launched
     */
    public final void launchActivity(Class<?> activityClass) {
        // Resumed means an activity of this app is in the foreground; the intent is then handed to
        // a SwitchRunnable on a new thread.
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            Intent intent = new Intent(this.context, activityClass);
            new Thread(new SwitchRunnable(this, 0, intent)).start();
        } else {
            new Thread(new IndexedRunnable(27, this)).start();
        }
    }

    /**
     * show notification
     * @param authMessage received auth message
     */
    public final void showNotification(AuthMessage authMessage) {
        // Silent messages produce neither a notification nor the background fallback.
        if (authMessage.silent)
            return;

        PackageManager manager = context.getPackageManager();
        String defaultDisplayText;
        int smallIcon = channelConfig.secondaryNumber;
        int color = channelConfig.primaryNumber;
        Uri sound = (Uri) channelConfig.secondaryData;
        NotificationManager notificationManager = (NotificationManager) channelConfig.target;

        // Type 1 is a login notification, 2 and 4 defer to channelConfig's session notification, 5
        // is a free-text message; any other type shows nothing.
        switch (ViewOwner.typeOrdinal(authMessage.type)) {
            case 1: {

                // If formatting with the server value fails, for example when server is null, the
                // error is logged and the text without the IP is used.
                try {
                    defaultDisplayText = context.getString(R.string.text_login_display_with_ip, authMessage.server.value);
                } catch (Exception ex) {
                    AppLog.error(ex);
                    defaultDisplayText = context.getString(R.string.text_login_display_without_ip);

                }
                Intent intent = manager.getLaunchIntentForPackage(context.getPackageName());
                // Fixed request code and notification id 313 make a new login notification replace
                // the previous one; FLAG_UPDATE_CURRENT refreshes the existing PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 313, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "login");
                builder.setColor(color);
                builder.setSmallIcon(smallIcon); // required
                builder.setContentTitle((String) channelConfig.primaryData);
                builder.setContentText(defaultDisplayText);
                builder.setContentIntent(pendingIntent);
                // From Android O lights, sound and vibration belong to the channel, so they are
                // set here only for older versions: 500 ms vibration with no delay, light one
                // second on, one off.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    builder.setLights(color, 1000, 1000);
                    builder.setSound(sound);
                    builder.setVibrate(new long[]{0L, 500});
                }
                // displayFor is in seconds, e.g. 30 gives a 30000 ms timeout; zero or negative
                // leaves the notification until dismissed.
                if (authMessage.displayFor > 0) {
                    builder.setTimeoutAfter(authMessage.displayFor * 1000L);
                }
                notificationManager.notify(313, builder.build());
                // In the background the same fallback thread as launchActivity starts, after the
                // notification is posted.
                if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    AuthHandler handler = AuthHandler.getInstance();
                    new Thread(new IndexedRunnable(27, handler)).start();
                }
                return;
            }
            case 2:
            case 4:
                channelConfig.showSessionNotification(context);
                return;
            case 5:
                // Message notifications use id 314 on the message channel; a failure, including
                // reading title or text, is logged and the notification is skipped.
                try {
                    defaultDisplayText = ViewOwner.getString(authMessage, "text");
                    String title = ViewOwner.getString(authMessage, "title");
                    Intent intent = manager.getLaunchIntentForPackage(context.getPackageName());
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 314, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "message");
                    builder.setColor(color);
                    builder.setSmallIcon(smallIcon); // required
                    builder.setContentTitle(title);
                    builder.setContentText(defaultDisplayText);
                    builder.setContentIntent(pendingIntent);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        builder.setLights(color, 1000, 1000);
                        builder.setSound(sound);
                        builder.setVibrate(new long[]{0L, 500});
                    }
                    notificationManager.notify(314, builder.build());
                } catch (Exception ex) {
                    AppLog.error(ex);
                }
                break;
        }
    }
}
