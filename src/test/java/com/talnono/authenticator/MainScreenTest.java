/*
 * Robolectric tests of the main screen. They cover the welcome card with no accounts, enrolled
 * accounts shown as pages that expand to sessions, the info dialog and settings menu, link
 * enrolment and its rejections, and the banner shown when the SDK failed to start. Before each
 * test the key-store provider is installed and the singleton is cleared. A test then enrols
 * through raw requests or links, opens the activity, and polls the main looper until the screen
 * reflects the result.
 */
package com.talnono.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import keystore.AndroidKeyStoreProvider;
import unnamed.AccountManager;
import unnamed.AuthRequest;
import unnamed.EnrolConfirmEvent;
import unnamed.TalnoNo;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivityKul> controller;
    private MainActivityKul activity;

    @Before
    public void setUp() {
        // Clearing the singleton makes each test start without an enrolment or a failed start left
        // by an earlier one.
        AndroidKeyStoreProvider.install();
        TalnoNo.instance = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1500 rounds of 10 ms, about 15 seconds, idling the main looper each round; the
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static byte[] enrolment(String name) {
        // The name goes into the JSON as is, so it must need no escaping; the user id becomes "u-"
        // plus the name, for example u-Alice.
        return ("{\"type\":\"enrol\",\"server\":\"auth.talnono.example\",\"user\":\"u-" + name + "\",\"name\":\"" + name + "\"}")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static Intent link(String path) {
        // Each link uses the same host that the enrolments name, with the given path appended.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://auth.talnono.example" + path));
    }

    // What the confirm screen does with the enrolment the link opened: kind 83 for its session.
    private static void confirmPending() throws Exception {
        // A raw request or link must already have left an enrolment pending; its first account is
        // checked, then the session is confirmed with a null second argument.
        EnrolConfirmEvent pending = (EnrolConfirmEvent) TalnoNo.getInitializedInstance().getPendingAuthRequest();
        assertEquals("Alice", ((unnamed.UserAccount) pending.accounts.get(0)).displayName);
        AccountManager.confirm(pending.session, null);
    }

    private void open(Intent intent) throws Exception {
        // The SDK is ready before the activity is built; a null intent gives a plain launch.
        TalnoNo.initFromAssets(context);
        controller = Robolectric.buildActivity(MainActivityKul.class, intent).setup();
        activity = controller.get();
    }

    private ViewGroup pages() {
        return activity.findViewById(R.id.page_list);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithTheWelcomeCardWhenThereAreNoAccounts() throws Exception {
        open(null);
        // Once sessions has a value the view model has loaded, so the card checks below see a
        // settled screen.
        waitFor(() -> activity.viewModel.sessions.getValue() != null);

        assertNotNull(activity.getSupportActionBar());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setup).getVisibility());
        assertEquals("Welcome", text(activity.findViewById(R.id.setup), R.id.account_text));
        assertEquals("Authenticator account", text(activity.findViewById(R.id.account_button), R.id.account_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.floating_scan_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // With no accounts the page list is empty and the welcome card shows in its place.
        assertEquals(0, pages().getChildCount());
        // No working Play services here: warned once.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Google Play services"));
        // Clearing the recorded dialog lets the null check prove that resuming did not show the
        // warning again.
        ShadowAlertDialog.reset();
        controller.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void enrolledAccountsShowExpandCollapseAndCanBeRemoved() throws Exception {
        TalnoNo.initFromAssets(context);
        // The account exists and is confirmed before the screen first loads.
        AccountManager.sendRawRequest(null, true, enrolment("Alice"));
        confirmPending();
        open(null);
        waitFor(() -> pages().getChildCount() == 1);

        View page = pages().getChildAt(0);
        assertEquals("Alice", text(page, R.id.page_title));
        assertEquals("auth.talnono.example", text(page, R.id.page_subtext));
        assertEquals(View.GONE, activity.findViewById(R.id.setup).getVisibility());
        assertEquals("Alice", text(activity.findViewById(R.id.account_button), R.id.account_text));

        // Clicking a page expands it, inserting its session row at index 1; clicking the page
        // again removes that row.
        page.performClick();
        assertEquals(2, pages().getChildCount());
        assertTrue(text(pages().getChildAt(1), R.id.session_text).startsWith("Session "));
        pages().getChildAt(0).performClick();
        assertEquals(1, pages().getChildCount());

        activity.findViewById(R.id.account_button).performClick();
        // The account button opens the account's server address in a viewer.
        assertEquals(Uri.parse("https://auth.talnono.example"), shadowOf(activity).getNextStartedActivity().getData());

        pages().getChildAt(0).performClick();
        pages().getChildAt(1).findViewById(R.id.session_remove).performClick();
        // The removal completes later, so the list, the welcome card and the toast are each
        // awaited.
        waitFor(() -> pages().getChildCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setup).getVisibility());
        waitFor(() -> "Account removed: Alice".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theWelcomeCardOpensTheInfoDialogAndTheMenuOpensSettings() throws Exception {
        open(null);

        activity.findViewById(R.id.setup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("b")).getDialog();
        assertEquals(context.getString(R.string.main_info_title), shadowOf(dialog).getTitle().toString());
        assertEquals(context.getString(R.string.main_info_message), shadowOf(dialog).getMessage().toString());
        assertEquals("Got it", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeepLinkEnrolsThroughTheCoreOnce() throws Exception {
        // URL-safe Base64 with no padding fits in one path segment.
        String token = Base64.encodeToString(enrolment("Alice"), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        open(link("/link/" + token));

        // After handling the link, the screen has cleared the data from its intent.
        assertNull(activity.getIntent().getData());
        confirmPending();
        waitFor(() -> pages().getChildCount() == 1);
        assertEquals("Alice", text(pages().getChildAt(0), R.id.page_title));

        // Resumed again, the screen does not open the link a second time.
        List<AuthRequest> events = new CopyOnWriteArrayList<>();
        // Records every request emitted from here on; a copy-on-write list is used because the
        // listener may run off the test thread.
        TalnoNo.getInitializedInstance().addListener(events::add);
        controller.pause().resume();
        // A fixed pause instead of a condition, because the check is for an event that must not
        // arrive.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        for (AuthRequest event : events) {
            assertFalse(event instanceof EnrolConfirmEvent);
        }

        // The session's sheet removes it too.
        pages().getChildAt(0).performClick();
        // Index 1 is the session row from expanding page 0; clicking it shows the session sheet
        // under tag "c".
        pages().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("c").requireView().findViewById(R.id.sheet_remove).performClick();
        waitFor(() -> pages().getChildCount() == 0);
        // Once the session is gone, the sheet is no longer in the fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("c"));
    }

    @Test
    public void aLinkWithAnotherPathOrBadBase64ShowsTheInvalidLinkError() throws Exception {
        open(null);
        // A path other than /link/, and a token that is not Base64, must each give the
        // invalid-link toast and leave the screen resumed.
        for (String path : new String[]{"/other/e30", "/link/***"}) {
            ShadowToast.reset();
            // Delivering the link between pause and resume, as newIntent, acts like a link opened
            // while the app is already running.
            controller.pause().newIntent(link(path)).resume();
            waitFor(() -> "This link is not valid.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        }
        // Neither bad link may leave an auth request pending.
        assertNull(TalnoNo.getInitializedInstance().getPendingAuthRequest());
    }

    @Test
    public void whenTheSdkDidNotStartTheScreenSaysSo() {
        // Initializing from a config that is not JSON throws, so the SDK never starts.
        assertThrows(Exception.class, () -> TalnoNo.initFromJson(context, "{\"config\": \"not json\"}"));
        controller = Robolectric.buildActivity(MainActivityKul.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // Without a started SDK no view model exists; the spinner is hidden and the banner's first
        // child shows the not-initialised text.
        assertNull(activity.viewModel);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        ViewGroup banner = activity.findViewById(R.id.status_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(context.getString(R.string.main_not_initialised), ((TextView) banner.getChildAt(0)).getText().toString());
    }
}
