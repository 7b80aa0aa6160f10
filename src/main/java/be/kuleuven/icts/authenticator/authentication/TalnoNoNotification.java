/*
 * Builds the app's status-bar notifications, all under the single id 313, so each one posted
 * replaces the one before. updatePendingNotification posts a low-importance ongoing summary
 * counting the requests still waiting. showLoginRequest posts a high-importance alert for one
 * login and records its id in lastNotifiedId. While that id is set, both methods return early, so
 * the alert stays until reset clears the id and rebuilds the summary. Taps and the deny action are
 * broadcasts to AuthNotificationReceiver, which opens the app or removes every entry from the
 * store's service.
 */
package be.kuleuven.icts.authenticator.authentication;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import be.kuleuven.icts.authenticator.R;

import io.sentry.Sentry;

import java.util.ArrayList;

import unnamed.AuthRequest;
import unnamed.NotifAction;
import unnamed.NotifBuilder;
import unnamed.Reminder;
import unnamed.ReminderWorker;

public class TalnoNoNotification {
    private static String CHANNEL_INFO = "standard";
    private static String CHANNEL_PRIORITY_HIGH = "important";
    /**
     * Shared by every notification and PendingIntent below; posting under the same id replaces
     * whatever is showing.
     */
    private static int NOTIFICATION_ID = 313;

    public final String title;
    public final NotificationManager notificationManager;
    public final Uri soundUri;
    /**
     * -1 means no login alert is showing; any other value is the id of the request whose alert is
     * up.
     */
    public int lastNotifiedId = -1;
    public int smallIconId;
    public int actionIconId;

    public TalnoNoNotification(Context context) {
        this.notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        this.title = context.getString(R.string.app_name);
        this.soundUri = android.provider.Settings.System.DEFAULT_NOTIFICATION_URI;
        this.smallIconId = R.drawable.ic_push_notification_silhouette;
        this.actionIconId = R.drawable.ic_push_notification_silhouette_small;
        this.smallIconId = R.drawable.ic_push_notification_silhouette_flat;
        this.actionIconId = R.drawable.ic_push_notification_silhouette_small_flat;
        // Channels exist only from Android O, and there the channel rather than the notification
        // holds importance, lights, sound and vibration. Creating a channel whose id already
        // exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create notification channel one (silent)
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_INFO, "standard notifications", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("standard notifications");
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            this.notificationManager.createNotificationChannel(notificationChannel);
            // create notification channel two (w/ visuals)
            NotificationChannel notificationChannelPriority = new NotificationChannel(CHANNEL_PRIORITY_HIGH, "push notifications", NotificationManager.IMPORTANCE_HIGH);
            notificationChannelPriority.setDescription("important notifications");
            notificationChannelPriority.enableLights(true);
            notificationChannelPriority.setLightColor(context.getResources().getColor(R.color.colorPrimary));
            notificationChannelPriority.setSound(this.soundUri, null);
            notificationChannelPriority.enableVibration(true);
            // Pattern {0, 500}: no delay, then vibrate for 500 ms.
            notificationChannelPriority.setVibrationPattern(new long[]{0, 500});
            this.notificationManager.createNotificationChannel(notificationChannelPriority);
        }
    }

    /**
     * Clearing lastNotifiedId first is what lets updatePendingNotification post again instead of
     * returning early.
     */
    public synchronized void reset(final Context context) {
        this.lastNotifiedId = -1;
        updatePendingNotification(context);
    }

    /**
     * Also requests the push token as a side effect before reading the store's entries.
     */
    public void updatePendingNotification(final Context context) {
        TalnoNoHandler push = TalnoNoHandler.getInstance();
        push.fetchPushToken();
        final ArrayList<AuthRequest> entries = (ArrayList<AuthRequest>) (ArrayList) push.store.service.getEntries();
        final ArrayList<AuthRequest> pending = new ArrayList<>();

        // Counts only entries that are neither DONE nor ERROR and still have waiting set. Example:
        // four entries that are DONE, ERROR, waiting and not waiting give length 1.
        for(AuthRequest request : entries) {
            if (request.getStatus() == AuthRequest.Status.DONE) continue;
            if (request.getStatus() == AuthRequest.Status.ERROR) continue;
            if (request.waiting) {
                pending.add(request);
            }
        }
        final int length = pending.size();

        // A login alert is showing, so the summary must not replace it; the count above is
        // discarded.
        if (this.lastNotifiedId != -1) return;
        if (this.notificationManager == null) return;

        // Nothing is waiting, so any summary still shown is removed.
        if (length == 0) {
            this.notificationManager.cancel(NOTIFICATION_ID);
            return;
        }

        // Both PendingIntents share request code 313 but differ in action, so the system keeps
        // them as separate intents; FLAG_UPDATE_CURRENT reuses an existing one in place.
        final Intent launchAppIntent = new Intent(context, AuthNotificationReceiver.class);
        launchAppIntent.setAction("b");
        PendingIntent launchAppPIntent = PendingIntent.getBroadcast(context, NOTIFICATION_ID, launchAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final Intent reminderIntent = new Intent(context, AuthNotificationReceiver.class);
        reminderIntent.setAction("a");
        PendingIntent denyLoginPIntent = PendingIntent.getBroadcast(context, NOTIFICATION_ID, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotifBuilder infoNotificationBuilder = new NotifBuilder(context, TalnoNoNotification.CHANNEL_INFO);
        infoNotificationBuilder.color = context.getResources().getColor(R.color.colorPrimary);
        infoNotificationBuilder.notification.icon = this.smallIconId;
        infoNotificationBuilder.setTitle(this.title);
        infoNotificationBuilder.setText(context.getString(R.string.approval_request_pending, length));
        infoNotificationBuilder.contentIntent = launchAppPIntent;
        // Ongoing, so the user cannot swipe the summary away while requests wait; it leaves only
        // by cancel or replacement.
        infoNotificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        // The deny action broadcasts action "a", which the receiver handles by removing all
        // entries.
        infoNotificationBuilder.actions.add(new NotifAction(
                this.actionIconId,
                context.getString(R.string.approval_request_pending_deny),
                denyLoginPIntent));

        this.notificationManager.notify(NOTIFICATION_ID, infoNotificationBuilder.build());
    }

    /**
     * Only one login alert at a time: a further request is ignored until reset runs.
     */
    public void showLoginRequest(final Context context, AuthRequest request) {
        if(this.lastNotifiedId != -1) return;

        this.lastNotifiedId = request.id;

        // extract content
        String text;
        // If the request detail or its text cannot be read, the exception goes to Sentry and a
        // generic text is shown, so the notification is still posted.
        try{
            text = context.getString(R.string.approval_request_login, request.detail.data.text);
        }catch (Exception exception) {
            Sentry.captureException(exception);
            text = context.getString(R.string.approval_request_login_exception);
        }

        // on open
        final Intent launchAppIntent = new Intent(context, AuthNotificationReceiver.class);
        launchAppIntent.setAction("b");
        PendingIntent launchAppPIntent = PendingIntent.getBroadcast(context, NOTIFICATION_ID, launchAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // create notification
        NotifBuilder highpriorityNotificationBuilder = new NotifBuilder(context, TalnoNoNotification.CHANNEL_PRIORITY_HIGH);
        highpriorityNotificationBuilder.color = context.getResources().getColor(R.color.colorPrimary);
        highpriorityNotificationBuilder.notification.icon = this.smallIconId;
        highpriorityNotificationBuilder.setTitle(this.title);
        highpriorityNotificationBuilder.setText(text);
        highpriorityNotificationBuilder.contentIntent = launchAppPIntent;

        // build or prepare
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            highpriorityNotificationBuilder.setLights(context.getResources().getColor(R.color.colorPrimary), 1000, 1000);
            highpriorityNotificationBuilder.setSound(this.soundUri);
            highpriorityNotificationBuilder.notification.vibrate = new long[]{0, 500};
        }

        // send notification
        this.notificationManager.notify(NOTIFICATION_ID, highpriorityNotificationBuilder.build());
    }

    /**
     * Handles the two notification actions: "a" denies by clearing all entries and restarting the
     * reminder, and "b" brings the app forward.
     */
    public static class AuthNotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // deny login
            if("a".equals(action)) {
                Reminder reminder = TalnoNoHandler.getInstance().reminder;
                TalnoNoHandler push = TalnoNoHandler.getInstance();
                push.fetchPushToken();
                // Removes every entry returned by getEntries, not only the waiting ones.
                for (AuthRequest request : (ArrayList<AuthRequest>) (ArrayList) push.store.service.getEntries()) {
                    TalnoNoHandler handler = TalnoNoHandler.getInstance();
                    handler.fetchPushToken();
                    handler.store.service.removeEntry(request.id);
                }
                // After the entries are gone, the reminder is dismissed and cleared, then a
                // ReminderWorker is started with it.
                reminder.dismiss();
                reminder.clear();
                new ReminderWorker(reminder, true).start();
            }

            // open app
            if("b".equals(action)) {
                Reminder reminder = TalnoNoHandler.getInstance().reminder;
                Intent launchIntent;
                // Prefers the reminder's activity class and otherwise falls back to the package's
                // launcher intent, which can be null, hence the check below.
                if (reminder.activityClass != null) {
                    launchIntent = new Intent(reminder.context, reminder.activityClass);
                } else {
                    launchIntent = reminder.context.getPackageManager().getLaunchIntentForPackage(reminder.context.getPackageName());
                }
                if (launchIntent != null) {
                    // NEW_TASK is required to start an activity from a receiver context;
                    // REORDER_TO_FRONT brings an existing instance forward instead of stacking a
                    // new one.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    reminder.context.startActivity(launchIntent);
                }
            }
        }
    }
}
