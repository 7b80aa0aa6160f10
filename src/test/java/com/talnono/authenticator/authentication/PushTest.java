/*
 * Drives the push messaging service under Robolectric with payloads wrapped in a RemoteMessage,
 * then checks what follows. A new token must show up in the core's state, and login, message and
 * logout pushes must post their notices. A login push must start the confirm screen only while the
 * process is resumed, and silent or unreadable payloads must post nothing. The work a push sets
 * off finishes asynchronously, so each check polls up to 300 rounds of 50 ms, about 15 s, before
 * asserting. The logout and foreground tests first enrol and log in through AccountManager,
 * confirming each pending request, so the core has accounts and sessions to report on.
 */
package com.talnono.authenticator.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AccountManager;
import unnamed.AuthRequest;
import unnamed.EnrolConfirmEvent;
import unnamed.LoginConfirmEvent;
import unnamed.TalnoNo;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system notification manager; the notices the service posts are read back from
     * it by id.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    /**
     * Built through Robolectric once per test instance, so onCreate has run before any push is
     * delivered.
     */
    private final TalnoNoPushMessagingService service =
            Robolectric.buildService(TalnoNoPushMessagingService.class).create().get();

    /**
     * Delivers a push the way the messaging library would: the JSON text goes under the data key
     * payload, next to a message id, and onMessageReceived is called directly on the test thread.
     */
    private void receive(String payload) {
        Bundle data = new Bundle();
        data.putString("payload", payload);
        data.putString("google.message_id", "1");
        service.onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Returns the notice with that id once it is posted, or null after about 15 s (300 sleeps of
     * 50 ms), which the caller's assertions then fail on.
     */
    private Notification await(int id) throws InterruptedException {
        for (int i = 0; i < 300 && notifications.getNotification(id) == null; i++) {
            Thread.sleep(50);
        }
        return notifications.getNotification(id);
    }

    @Test
    public void aNewTokenReachesTheCore() throws Exception {
        service.onNewToken("token-7");
        String token = null;
        // The token reaches the core asynchronously, so the state is re-read every 50 ms;
        // optString with a null default keeps the loop going while pushToken is still absent.
        for (int i = 0; i < 300 && token == null; i++) {
            Thread.sleep(50);
            token = new JSONObject(TalnoNo.readCoreState()).optString("pushToken", null);
        }
        assertEquals("token-7", token);
    }

    @Test
    public void loginAndMessagePushesPostTheirNotices() throws Exception {
        receive("{\"type\": \"login\", \"server\": \"auth.talnono.example\", \"address\": \"198.51.100.7\"}");
        // Login notices are posted under id 313 on the login channel, and their text carries the
        // address from the payload.
        Notification login = await(313);
        assertEquals("login", login.getChannelId());
        assertTrue(login.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("198.51.100.7"));

        receive("{\"type\": \"message\", \"title\": \"Maintenance\", \"text\": \"Tonight at 8\"}");
        // A message push gets its own id, 314, and its title and text are copied into the notice
        // unchanged.
        Notification message = await(314);
        assertEquals("Maintenance", message.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tonight at 8", message.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * Confirms whatever request the core is waiting on. A login confirmation picks the first
     * listed account, and an enrolment confirmation passes no account; any other pending type
     * would fail the cast.
     */
    private static void confirmPending() throws Exception {
        AuthRequest pending = TalnoNo.getInitializedInstance().getPendingAuthRequest();
        if (pending instanceof LoginConfirmEvent) {
            AccountManager.confirm(((LoginConfirmEvent) pending).session, ((LoginConfirmEvent) pending).accounts.get(0));
        } else {
            AccountManager.confirm(((EnrolConfirmEvent) pending).session, null);
        }
    }

    /**
     * Enrols user u on the server and then logs in to it, so each call adds one active session.
     */
    private static void enrolAndLogIn(String server) throws Exception {
        AccountManager.sendRawRequest(null, true, ("{\"type\": \"enrol\", \"server\": \"" + server + "\", \"user\": \"u\"}").getBytes());
        confirmPending();
        AccountManager.sendRawRequest(null, true, ("{\"type\": \"login\", \"server\": \"" + server + "\"}").getBytes());
        confirmPending();
    }

    @Test
    public void aLogoutPushUpdatesTheSessionNotice() throws Exception {
        enrolAndLogIn("a.example");
        enrolAndLogIn("b.example");
        receive("{\"type\": \"logout\", \"server\": \"a.example\"}");
        // Two servers were logged in and one was logged out, so the session notice, id 316, reads
        // 1 active sessions.
        Notification sessions = await(316);
        assertEquals("session", sessions.getChannelId());
        assertEquals("1 active sessions", sessions.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aLoginPushOpensTheConfirmScreenOnlyInTheForeground() throws Exception {
        AccountManager.sendRawRequest(null, true, "{\"type\": \"enrol\", \"server\": \"a.example\", \"user\": \"u\"}".getBytes());
        confirmPending();
        receive("{\"type\": \"login\", \"server\": \"a.example\"}");
        assertEquals("login", await(313).getChannelId());
        // The process has not been resumed yet, so the push posts its notice but starts no screen.
        assertNull(startedScreen());

        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // After ON_RESUME the same push must start ConfirmActivity. The main looper is idled each
        // round so that work posted to it gets to run.
        receive("{\"type\": \"login\", \"server\": \"a.example\"}");
        Intent screen = null;
        for (int i = 0; i < 300 && screen == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            screen = startedScreen();
        }
        assertEquals(ConfirmActivity.class.getName(), screen.getComponent().getClassName());
    }

    private Intent startedScreen() {
        // Pops the next started activity intent from the shadow application, or returns null if
        // none is queued, so each call consumes what it returns.
        return shadowOf((Application) context).getNextStartedActivity();
    }

    @Test
    public void silentAndUnreadablePushesPostNothing() throws Exception {
        receive("{\"type\": \"message\", \"title\": \"Quiet\", \"text\": \"shh\", \"silent\": true}");
        receive("not a payload");
        // There is no notice to await here, so a fixed half-second pause gives both pushes time to
        // be handled before checking that the manager holds no notices at all.
        Thread.sleep(500);
        assertNull(notifications.getNotification(314));
        assertEquals(0, notifications.size());
    }
}
