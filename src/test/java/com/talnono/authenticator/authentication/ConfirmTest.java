/*
 * Drives the confirm screen for enrolments, logins and transactions. Requests go in as raw JSON
 * through AccountManager.sendRawRequest. A listener collects the core's events into events, and
 * ConfirmActivity is built from the intent the application started. Tests enrol accounts first,
 * then call foreground, so a later request opens the screen instead of waiting, then send the
 * request and open screen. setUp clears both singletons before AuthHandler.init so each test
 * starts without accounts.
 */
package com.talnono.authenticator.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.talnono.authenticator.MainActivityKul;
import com.talnono.authenticator.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import keystore.AndroidKeyStoreProvider;
import unnamed.AccountCreateEvent;
import unnamed.AccountManager;
import unnamed.AuthHandler;
import unnamed.AuthRequest;
import unnamed.EnrolConfirmEvent;
import unnamed.LoginConfirmEvent;
import unnamed.SessionUpdateEvent;
import unnamed.TalnoNo;

@RunWith(RobolectricTestRunner.class)
public class ConfirmTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write so tests can stream the list while the core's listener appends to it.
     */
    private final List<AuthRequest> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        TalnoNo.instance = null;
        AuthHandler.instance = null;
        AuthHandler.init(context);
        TalnoNo.getInitializedInstance().addListener(events::add);
    }

    /**
     * Up to 750 rounds of 20 ms, idling the main looper between checks; fails with "timed out" if
     * the condition never holds.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 750; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The last event so far that matches, waiting for one. */
    AuthRequest await(Predicate<AuthRequest> match) throws Exception {
        AuthRequest[] found = new AuthRequest[1];
        waitFor(() -> {
            events.stream().filter(match).forEach(e -> found[0] = e);
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * A SessionUpdateEvent whose session has an account marks the point where an account was
     * chosen for the request.
     */
    static boolean picked(AuthRequest e) {
        return e instanceof SessionUpdateEvent && ((SessionUpdateEvent) e).session.account != null;
    }

    /**
     * Clears events so later awaits see only this request's events. For example, link("login", "",
     * false) sends user "" and name " T". Values are inserted unescaped, so they must not contain
     * quotes.
     */
    void link(String type, String user, boolean secondFactor) throws Exception {
        events.clear();
        AccountManager.sendRawRequest(null, true, ("{\"type\": \"" + type + "\", \"server\": \"auth.talnono.example\","
                + " \"user\": \"" + user + "\", \"name\": \"" + user + " T\", \"text\": \"Pay 10 EUR\", \"secondFactor\": "
                + secondFactor + "}").getBytes());
    }

    void enrol(String user) throws Exception {
        link("enrol", user, false);
        // Confirming with a null answer accepts the enrolment; waiting for AccountCreateEvent
        // makes sure the account exists before the next step.
        AccountManager.confirm(((EnrolConfirmEvent) await(EnrolConfirmEvent.class::isInstance)).session, null);
        await(AccountCreateEvent.class::isInstance);
    }

    /** The app is in the foreground: a confirm event starts the screen, which is then opened. */
    ActivityController<ConfirmActivity> screen() throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf((Application) context).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(ConfirmActivity.class.getName()));
        return Robolectric.buildActivity(ConfirmActivity.class, started[0]).setup();
    }

    /**
     * The list fills asynchronously, so this waits until it holds exactly count items.
     */
    static ListView list(ActivityController<ConfirmActivity> screen, int count) throws Exception {
        ListView list = screen.get().findViewById(R.id.accountList);
        waitFor(() -> list.getCount() == count);
        return list;
    }

    /** The screen finishes itself; the platform then takes it down. */
    static void closed(ActivityController<ConfirmActivity> screen) throws Exception {
        waitFor(() -> screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    void foreground() {
        // Marks the whole process resumed, so confirm events start the screen directly instead of
        // waiting.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * Two accounts give a list with both names in enrolment order. Clicking position 1 sends the
     * second account, and no request is left pending.
     */
    @Test
    public void loginWithTwoAccountsListsBothAndSendsThePickedOne() throws Exception {
        enrol("alice");
        enrol("bob");
        foreground();
        link("login", "", false);
        ActivityController<ConfirmActivity> screen = screen();
        ListView list = list(screen, 2);
        assertEquals("alice T", list.getItemAtPosition(0));
        assertEquals("bob T", list.getItemAtPosition(1));

        list.performItemClick(null, 1, 1);
        closed(screen);
        assertEquals("bob", ((SessionUpdateEvent) await(ConfirmTest::picked)).session.account.userId);
        assertNull(TalnoNo.getInitializedInstance().getPendingAuthRequest());
    }

    /**
     * With one account and secondFactor true, the account is picked without a LoginConfirmEvent.
     * The loop drains every started intent to check that none opened ConfirmActivity.
     */
    @Test
    public void aSingleAccountIsPickedWithoutTheScreen() throws Exception {
        enrol("alice");
        foreground();
        link("login", "", true);
        assertEquals("alice", ((SessionUpdateEvent) await(ConfirmTest::picked)).session.account.userId);
        assertTrue(events.stream().noneMatch(LoginConfirmEvent.class::isInstance));
        for (Intent i; (i = shadowOf((Application) context).getNextStartedActivity()) != null; ) {
            assertNotEquals(ConfirmActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    /**
     * The first enrolment is confirmed on the screen and the second refused. A freshly built main
     * screen then shows exactly one page, for the confirmed account.
     */
    @Test
    public void aConfirmedEnrolmentShowsOnTheMainScreenARefusedOneDoesNot() throws Exception {
        foreground();
        link("enrol", "alice", false);
        ActivityController<ConfirmActivity> screen = screen();
        assertEquals("alice T", list(screen, 1).getItemAtPosition(0));
        screen.get().findViewById(R.id.confirmButton).performClick();
        closed(screen);
        await(AccountCreateEvent.class::isInstance);

        link("enrol", "bob", false);
        ActivityController<ConfirmActivity> refused = screen();
        list(refused, 1);
        refused.get().findViewById(R.id.cancelButton).performClick();
        closed(refused);
        // The refusal clears the pending request asynchronously, so this waits before opening the
        // main screen.
        waitFor(() -> TalnoNo.getInitializedInstance().getPendingAuthRequest() == null);

        ViewGroup pages = Robolectric.buildActivity(MainActivityKul.class).setup().get().findViewById(R.id.page_list);
        waitFor(() -> pages.getChildCount() > 0);
        assertEquals(1, pages.getChildCount());
        assertEquals("alice T", ((TextView) pages.getChildAt(0).findViewById(R.id.page_title)).getText().toString());
    }

    /**
     * The transaction text appears on the screen and, after confirming, on the status page under
     * the title "Done". The status action closes the screen.
     */
    @Test
    public void aConfirmedTransactionShowsItsResultOnTheStatusPage() throws Exception {
        enrol("alice");
        foreground();
        link("transaction", "alice", false);
        ActivityController<ConfirmActivity> screen = screen();
        assertEquals("alice T", list(screen, 1).getItemAtPosition(0));
        assertEquals("Pay 10 EUR", ((TextView) screen.get().findViewById(R.id.confirmText)).getText().toString());
        screen.get().findViewById(R.id.confirmButton).performClick();
        TextView title = screen.get().findViewById(R.id.statusTitle);
        waitFor(() -> title.getVisibility() == View.VISIBLE);
        assertEquals("Done", title.getText().toString());
        assertEquals("Pay 10 EUR", ((TextView) screen.get().findViewById(R.id.statusMessage)).getText().toString());
        screen.get().findViewById(R.id.statusAction).performClick();
        closed(screen);
    }

    /**
     * Pressing back on the account list cancels the login. A toast says so, and the pending
     * request is cleared.
     */
    @Test
    public void leavingCancelsTheRequestAndSaysSo() throws Exception {
        enrol("alice");
        enrol("bob");
        foreground();
        link("login", "", false);
        ActivityController<ConfirmActivity> screen = screen();
        list(screen, 2);
        screen.get().onBackPressed();
        closed(screen);
        waitFor(() -> context.getString(R.string.auth_request_cancelled).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> TalnoNo.getInitializedInstance().getPendingAuthRequest() == null);
    }

    @Test
    public void anErrorFromTheCoreShowsItsText() throws Exception {
        enrol("alice");
        enrol("bob");
        foreground();
        link("login", "", false);
        ActivityController<ConfirmActivity> screen = screen();
        ListView list = list(screen, 2);
        // The request ends elsewhere before the user picks.
        AccountManager.clearSession(((LoginConfirmEvent) await(LoginConfirmEvent.class::isInstance)).session);
        list.performItemClick(null, 0, 0);
        waitFor(() -> "This request is no longer open".equals(ShadowToast.getTextOfLatestToast()));
        closed(screen);
        assertTrue(events.stream().noneMatch(ConfirmTest::picked));
    }
}
