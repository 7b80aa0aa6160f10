/*
 * Checks under Robolectric that after the application starts, an exception left uncaught on
 * another thread clears the app's notifications. The exception must still reach the handler that
 * was installed before startup.
 */
package com.talnono.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void aCrashOnAnyThreadCancelsTheNoticesAndReachesThePreviousHandler() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> previous = new AtomicReference<>();
        // Set before onCreate so it is the handler already in place when the app starts; it only
        // records the error instead of ending the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> previous.set(error));
        app.onCreate();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts notices 313 to 316 on channel "login" so the final check can see that all of them
        // were cleared.
        for (int id = 313; id <= 316; id++) {
            notifications.notify(id, new Notification.Builder(app, "login").setSmallIcon(1).build());
        }

        RuntimeException crash = new RuntimeException("crash");
        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        // The uncaught-exception handling runs on the dying thread before join returns, so both
        // checks below see its effects.
        thread.join();

        assertSame(crash, previous.get());
        assertEquals(0, shadowOf(notifications).size());
    }
}
