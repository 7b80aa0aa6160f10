/*
 * Robolectric tests that a login push or an app link leads to the confirm screen. Before each
 * test, the lifecycle providers are started as a fresh process would start them. awaitScreen then
 * polls the main looper for activity starts. After each test the screen is torn down and delayed
 * lifecycle posts are drained, so the next test starts clean.
 */
package com.talnono.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.talnono.authenticator.authentication.ConfirmActivity;
import com.talnono.authenticator.authentication.TalnoNoPushMessagingService;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * A request that arrives as the app comes to the front opens the confirm screen. The process
 * lifecycle follows each test's own screens: it and androidx.startup's AppInitializer outlive a
 * test method in this JVM, so a later test attaches it to its own application, and each test
 * takes its screen down.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundRequestTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The shadow lets the tests read posted notifications back by id.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    private ActivityController<MainActivityKul> screen;

    @Before
    public void startProviders() {
        // The host's part: the platform starts the manifest's providers in a new process.
        if (AppInitializer.getInstance(context).isEagerlyInitialized(ProcessLifecycleInitializer.class)) {
            new ProcessLifecycleInitializer().create(context);
        } else {
            Robolectric.setupContentProvider(InitializationProvider.class, "com.talnono.authenticator.androidx-startup");
        }
        // No screen has started yet, so the process lifecycle is at CREATED.
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
    }

    @After
    public void leave() {
        if (screen != null) {
            // Taking the screen through pause, stop and destroy lets the process lifecycle leave
            // the started state.
            screen.pause().stop().destroy();
        }
        // Idling a second of main-looper time runs delayed posts, such as the process lifecycle's
        // delayed pause and stop, before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The class of the next screen the app starts, or null when none starts before orElse holds. */
    private String awaitScreen(BooleanSupplier orElse) throws InterruptedException {
        Intent started = null;
        // Up to 300 rounds of 50 ms, about 15 seconds, stopping early once a start is seen or
        // orElse holds; each round idles the main looper so posted work can start activities.
        for (int i = 0; i < 300 && started == null && !orElse.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(context).getNextStartedActivity();
        }
        // Only the first start found is reported; a timeout and an orElse stop both give null.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void openingTheAppFromTheLoginNoticeOpensTheConfirmScreen() throws Exception {
        Bundle data = new Bundle();
        data.putString("payload", "{\"type\": \"login\", \"server\": \"auth.talnono.example\"}");
        // The service is created as the system would create it, then handed a message whose data
        // bundle holds the payload.
        Robolectric.buildService(TalnoNoPushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // No screen may open before notice 313 appears; that notice ends the wait.
        assertNull(awaitScreen(() -> notifications.getNotification(313) != null));
        Notification notice = notifications.getNotification(313);
        // The notice posted for a login push is id 313, and its text starts with "Login request".
        assertTrue(notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Login request"));

        // Sending the content intent records the start it carries, and that intent then builds the
        // main screen.
        notice.contentIntent.send();
        screen = Robolectric.buildActivity(MainActivityKul.class, shadowOf(context).getNextStartedActivity()).setup();
        // orElse is false here, so the wait ends only when a screen starts or the rounds run out.
        assertEquals(ConfirmActivity.class.getName(), awaitScreen(() -> false));
    }

    @Test
    public void aLinkThatStartsTheAppOpensTheConfirmScreen() throws Exception {
        // The token is the enrolment JSON in URL-safe Base64 with no padding or line breaks.
        String token = Base64.encodeToString("{\"type\":\"enrol\",\"server\":\"auth.talnono.example\",\"user\":\"u\",\"name\":\"Alice\"}"
                .getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        screen = Robolectric.buildActivity(MainActivityKul.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://auth.talnono.example/link/" + token))).setup();
        String started = awaitScreen(() -> notifications.getNotification(313) != null);
        // With the app opened by the link, no notice 313 is posted, and the confirm screen opens
        // directly.
        assertNull(notifications.getNotification(313));
        assertEquals(ConfirmActivity.class.getName(), started);
    }
}
