/*
 * Checks that resuming the process makes the core send a RetrievedMessagesEvent, and that clearing
 * retrieveOnForeground stops this on the next resume.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BlockingQueue<AuthRequest> events = new LinkedBlockingQueue<>();

    @Test
    public void comingToTheForegroundAsksTheCoreForMessagesOnlyWhenSetTo() throws Exception {
        AndroidKeyStoreProvider.install();
        TalnoNo.initFromAssets(context).addListener(events::add);
        // Runs the work that initialisation posted to the main looper before the lifecycle is
        // driven.
        ShadowLooper.idleMainLooper();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Up to 15 s is allowed for the first event; getting nothing, or any other event type,
        // fails the test.
        assertTrue(events.poll(15, TimeUnit.SECONDS) instanceof RetrievedMessagesEvent);

        // Stopping first lets the next ON_RESUME count as a fresh return to the foreground.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        TalnoNo.getInitializedInstance().retrieveOnForeground = false;
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Half a second without any event is taken to mean no request was made.
        assertNull(events.poll(500, TimeUnit.MILLISECONDS));
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

}
