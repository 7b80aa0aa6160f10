/*
 * Keeps the app's push link alive: on creation it obtains the shared AuthStore, registers a
 * Reminder and itself as listeners there, and asks Firebase for a push token. Connection events
 * from the store then drive a repeating wakeup alarm, which is scheduled while connected and
 * cancelled when the connection drops. Each alarm tick reaches AlarmReceiver, which sends one
 * request through the store's service dispatcher and flushes it. Static access goes through
 * getInstance, which throws until the instance field has been assigned.
 */
package be.kuleuven.icts.authenticator.authentication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.google.firebase.messaging.FirebaseMessaging;

import unnamed.AppContextHolder;
import unnamed.AuthService;
import unnamed.AuthStore;
import unnamed.BaseEventListener;
import unnamed.ConnectionEvent;
import unnamed.ListenerCollector;
import unnamed.ListenerTarget;
import unnamed.Reminder;
import unnamed.Request;
import unnamed.RequestBuilder;
import unnamed.TaskExecutor;
import unnamed.TokenCallback;

public class TalnoNoHandler extends BaseEventListener implements ListenerTarget {

    /**
     * Singleton pattern.
     */
    public static TalnoNoHandler instance = null;
    public final AuthStore store;
    public final Reminder reminder;
    public final Context appContext;
    public boolean subscribed = false;

    /**
     * The lock on AuthStore.class makes concurrent constructions agree on one store. Registration
     * follows, so both the reminder and this handler receive that store's events.
     */
    public TalnoNoHandler(Context context) {
        this.appContext = context.getApplicationContext();
        // shared store, created on first use
        AuthStore authStore;
        synchronized (AuthStore.class) {
            if (AuthStore.instance == null) {
                AuthStore.instance = new AuthStore(this.appContext.getApplicationContext());
            }
            authStore = AuthStore.instance;
        }
        store = authStore;
        reminder = new Reminder(this.appContext);
        store.register(reminder);
        store.register(this);
        fetchPushToken();
    }

    public static synchronized TalnoNoHandler getInstance(){
        if(TalnoNoHandler.instance == null) throw new IllegalStateException("TalnoNoHandler not initialized");
        return TalnoNoHandler.instance;
    }

    /**
     * Goes through getInstance rather than this, so it throws IllegalStateException if the static
     * instance is unset when an event arrives.
     */
    @Override
    public void onConnectionChanged(final ConnectionEvent event) {
        if (event.connected) {
            getInstance().trySetByAlarm();
        } else {
            getInstance().cancelAlarm();
        }
    }

    @Override
    public void accept(ListenerCollector collector) {
        collector.register(this);
    }

    /**
     * Does nothing once subscribed is true; otherwise the token result is handed to a
     * TokenCallback bound to this handler.
     */
    public final void fetchPushToken() {
        if(!this.subscribed) {
            final FirebaseMessaging instance;
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance(AppContextHolder.get());
            }
            instance.a_4.f()
                .f(TaskExecutor.DEFAULT)
                .d(new TokenCallback(this));
        }
    }

    public PendingIntent alarmIntent;

    /**
     * Runs on each alarm tick and reads the store through getInstance, so the handler must already
     * exist in the process.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final AuthService service = getInstance().store.service;
            Request request = new Request();
            request.type = 100;
            service.dispatcher.send(RequestBuilder.create(request));
            service.dispatcher.flush();
        }
    }

    /**
     * Cancelling first leaves a single repeating alarm. INTERVAL_FIFTEEN_MINUTES / 15 is 900,000 /
     * 15 = 60,000 ms, so the first broadcast comes about one minute from now and then repeats
     * about every minute on the elapsed-realtime clock, waking the device if it is asleep.
     */
    private void trySetByAlarm() {
        this.cancelAlarm();

        AlarmManager alarmMgr = (AlarmManager)this.appContext.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(this.appContext, AlarmReceiver.class);
        this.alarmIntent = PendingIntent.getBroadcast(this.appContext, 0, alarmIntent, 0);

        if(alarmMgr != null) {
            alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES / 15,
                    AlarmManager.INTERVAL_FIFTEEN_MINUTES / 15,
                    this.alarmIntent);
        }
    }

    /**
     * No-op before the first scheduling, while alarmIntent is still null.
     */
    public final void cancelAlarm(){
        if (this.alarmIntent == null) return;

        AlarmManager alarmMgr = (AlarmManager)appContext.getSystemService(Context.ALARM_SERVICE);
        if(alarmMgr != null) {
            alarmMgr.cancel(this.alarmIntent);
        }
    }
}
