/*
 * Feeds ExtendedMessage values straight into the core through Mobileapp.push and checks how the
 * Android side responds. It covers key store results written into the core's state, a repeating
 * sync alarm being scheduled and cancelled, core messages turned into listener events, and network
 * changes passed on. setUp builds a fresh singleton and queues every event, so tests read events
 * in arrival order through next(). Results that arrive asynchronously are polled for about 15 s.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

import org.robolectric.RuntimeEnvironment;

import com.talnono.android.SyncReceiver;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import keystore.AndroidKeyStoreProvider;
import mobileapp.Mobileapp;

@RunWith(RobolectricTestRunner.class)
public class SdkEventsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BlockingQueue<AuthRequest> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        TalnoNo.instance = null;
        TalnoNo.initFromAssets(context).addListener(events::add);
    }

    /**
     * Leaves names and blobs unset when null, so a message can carry just a kind; it returns the
     * message after pushing it.
     */
    static ExtendedMessage push(int kind, String name, byte[] blob) {
        ExtendedMessage message = new ExtendedMessage();
        message.kind = kind;
        if (name != null) {
            message.names = new String[]{name};
        }
        if (blob != null) {
            message.blobs = new byte[][]{blob};
        }
        Mobileapp.push(message);
        return message;
    }

    static JSONObject core() throws Exception {
        return new JSONObject(TalnoNo.readCoreState());
    }

    /**
     * Re-reads the core's keys record for the alias every 50 ms, up to 300 times, and returns it
     * as soon as the field is present; after about 15 s it fails.
     */
    static JSONObject awaitKey(String alias, String field) throws Exception {
        for (int i = 0; i < 300; i++) {
            JSONObject key = core().getJSONObject("keys").optJSONObject(alias);
            if (key != null && key.has(field)) {
                return key;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the core got no " + field + " for " + alias);
    }

    @Test
    public void keyRequestsAreAnsweredFromTheKeyStore() throws Exception {
        // The kinds follow on one alias. 400 leads to a publicKey, and signing a challenge with
        // 403 leads to signatureValid. 410 then 411 lead to macValid, 413 to a chain length of at
        // least one, and 405 with no name to a key under the alias biometric.
        push(400, "acc", null);
        assertNotNull(awaitKey("acc", "publicKey").getString("publicKey"));
        push(403, "acc", "challenge".getBytes());
        assertTrue(awaitKey("acc", "signatureValid").getBoolean("signatureValid"));
        push(410, "acc", new byte[]{1, 2, 3, 4});
        push(411, "acc", "data".getBytes());
        assertTrue(awaitKey("acc", "macValid").getBoolean("macValid"));
        push(413, "acc", null);
        assertTrue(awaitKey("acc", "chainLength").getInt("chainLength") >= 1);
        push(405, null, null);
        assertNotNull(awaitKey("biometric", "publicKey"));

        // Signing with an alias that was never created still writes a result, with signatureValid
        // false and an error field.
        push(403, "unknown", "challenge".getBytes());
        JSONObject unknown = awaitKey("unknown", "signatureValid");
        assertFalse(unknown.getBoolean("signatureValid"));
        assertTrue(unknown.has("error"));
    }

    @Test
    public void theSyncAlarmTicksTheCoreUntilCancelled() throws Exception {
        ExtendedMessage alarm = new ExtendedMessage();
        alarm.kind = 200;
        // ids carries the interval, so the resulting alarm repeats every 60000 ms.
        alarm.ids = new int[]{60000};
        Mobileapp.push(alarm);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Each round both sleeps and drains the main looper, which covers work done on another
        // thread and work posted to the main one.
        for (int i = 0; i < 300 && alarms.peekNextScheduledAlarm() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowAlarmManager.ScheduledAlarm scheduled = alarms.peekNextScheduledAlarm();
        assertEquals(60000, scheduled.getIntervalMs());
        // The alarm's PendingIntent targets SyncReceiver; firing it once is expected to raise
        // syncTicks to 1.
        Intent tick = shadowOf(scheduled.operation).getSavedIntent();
        assertEquals(SyncReceiver.class.getName(), tick.getComponent().getClassName());

        alarms.fireAlarm(scheduled);
        for (int i = 0; i < 300 && core().getInt("syncTicks") == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, core().getInt("syncTicks"));

        // Kind 201 removes the alarm, which is polled for in the same way until none is scheduled.
        push(201, null, null);
        for (int i = 0; i < 300 && alarms.peekNextScheduledAlarm() != null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNull(alarms.peekNextScheduledAlarm());
    }

    /**
     * The session id is carried in intValue, as the sessionId assertions below show.
     */
    static ProtoSettings session(int id) {
        ProtoSettings session = new ProtoSettings();
        session.intValue = id;
        return session;
    }

    private AuthRequest next() throws InterruptedException {
        // Fails with no event after 15 s instead of returning null, so callers can cast the result
        // right away.
        AuthRequest event = events.poll(15, TimeUnit.SECONDS);
        assertNotNull("no event", event);
        return event;
    }

    @Test
    public void pushedEventsReachTheListenersAndMalformedOnesBecomeErrors() throws Exception {
        ExtendedMessage created = new ExtendedMessage();
        created.kind = 84;
        created.slots = new ProtoSettings[]{session(7)};
        // One kind 84 message with a single slot yields two events in order, AccountCreateEvent
        // then SessionUpdateEvent, both with session 7.
        Mobileapp.push(created);
        assertEquals(7, ((AccountCreateEvent) next()).session.sessionId);
        assertEquals(7, ((SessionUpdateEvent) next()).session.sessionId);

        // Kind 666 becomes an ErrorNotifyEvent of type 25 whose message is the pushed name.
        push(666, "core panic", null);
        AppException panic = ((ErrorNotifyEvent) next()).error;
        assertEquals(25, panic.type);
        assertEquals("core panic", panic.getMessage());

        ExtendedMessage flow = new ExtendedMessage();
        flow.kind = 900;
        flow.details = new DetailInfo();
        Mobileapp.push(flow);
        assertTrue(next() instanceof FlowUpdateEvent);
        ExtendedMessage token = new ExtendedMessage();
        token.kind = 701;
        token.blobs = new byte[][]{{7}};
        token.slots = new ProtoSettings[]{session(8)};
        // The first blob becomes the token's value, here the byte 7.
        Mobileapp.push(token);
        assertEquals(7, ((byte[]) ((TokenResultEvent) next()).token.value)[0]);

        ExtendedMessage missingSlot = new ExtendedMessage();
        missingSlot.kind = 92;
        // Kind 92 without its slot is reported as an error event of type 17 instead of its normal
        // event.
        Mobileapp.push(missingSlot);
        assertEquals(17, ((ErrorNotifyEvent) next()).error.type);
    }

    @Test
    public void aRepeatedImageResponseIsNoError() throws Exception {
        ExtendedMessage image = new ExtendedMessage();
        image.kind = 721;
        image.version = 3;
        image.blobs = new byte[][]{{1}};
        // The cache is seeded with a key built from the message's version 3 and blob {1}, so the
        // image response matches an entry that is already there.
        TalnoNo.getInstance().pendingCalls.cache.put(new CacheKey(3, new byte[]{1}), "cached");
        Mobileapp.push(image);
        // Kind 666 serves as a marker. Any event from the image response would arrive first, so
        // seeing the type 25 error next shows the response produced none.
        push(666, "next", null);
        assertEquals(25, ((ErrorNotifyEvent) next()).error.type);
    }

    @Test
    public void loggingRetrievedMessagesKeepsTheirAccountsServers() throws Exception {
        GroupEntry server = new GroupEntry();
        server.label = "auth.talnono.example";
        ProtoRecord account = new ProtoRecord();
        // The server label sits in the account's nested record, and the test checks it is still
        // there after the handler has processed the messages.
        account.nested = server;
        ConfigMessage message = new ConfigMessage(1);
        message.mode = 6;
        message.secondary = "{\"info\":{\"title\":\"Hello\"}}".getBytes();
        message.tertiary = new ProtoRecord[]{account};
        ExtendedMessage retrieved = new ExtendedMessage();
        retrieved.kind = 504;
        retrieved.params = new ConfigMessage[]{message};
        Mobileapp.push(retrieved);
        RetrievedMessagesEvent messages = (RetrievedMessagesEvent) next();
        AuthHandler.getInstance().onAuthRequest(messages);
        assertEquals("auth.talnono.example", messages.messages.get(0).accounts.get(0).server.label);
    }

    @Test
    public void losingAndRegainingTheNetworkTellsTheCore() throws Exception {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        // Calls every callback registered with the shadow ConnectivityManager as if the active
        // network had dropped, then reads the state right away without polling.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        assertFalse(core().getBoolean("networkConnected"));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        assertTrue(core().getBoolean("networkConnected"));
    }
}
