/*
 * Runs the second-factor screen end to end against the core. An account is enrolled with
 * secondFactor set, and a login starts SecondFactorActivity; the tests then cover PIN entry,
 * biometric prompts, the lock countdown and cancellation, each checked through the screen's views
 * and the core's state JSON. setUp rebuilds the singletons, turns biometrics on, collects every
 * event the core sends and resumes the process. The helpers build on each other in order. link
 * sends a request, enrolAndLogin confirms the enrolment and calls login, and login catches the
 * started screen and builds it; choosePin or biometricPinSet then sets the first PIN. Because the
 * core answers asynchronously, every check goes through waitFor.
 */
package com.talnono.authenticator.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.talnono.authenticator.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import keystore.AndroidKeyStoreProvider;
import unnamed.AccountCreateEvent;
import unnamed.AccountManager;
import unnamed.AuthHandler;
import unnamed.AuthRequest;
import unnamed.EnrolConfirmEvent;
import unnamed.TalnoNo;

@RunWith(RobolectricTestRunner.class)
public class SecondFactorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<AuthRequest> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Installs the keystore provider before anything is initialised. It then clears both
        // singletons, so that getInitializedInstance and AuthHandler.init build new ones for this
        // test.
        AndroidKeyStoreProvider.install();
        TalnoNo.instance = null;
        AuthHandler.instance = null;
        // Biometrics default to enrolled; tests that want the PIN-only path call biometrics(false)
        // before enrolling.
        biometrics(true);
        AuthHandler.init(context);
        // Events may be added from another thread while find reads them, so both sides lock on the
        // list.
        TalnoNo.getInitializedInstance().addListener(event -> {
            synchronized (events) {
                events.add(event);
            }
        });
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * Each round advances the main looper's clock by 20 ms, running whatever falls due, then
     * sleeps 20 ms of real time. After 750 rounds, about 15 s, the final assertion fails the test
     * if the condition is still false.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Makes the shadow BiometricManager report, for a strong biometric, whether authentication is
     * available.
     */
    void biometrics(boolean enrolled) {
        ShadowBiometricManager manager = Shadow.extract(context.getSystemService(BiometricManager.class));
        manager.setCanAuthenticate(enrolled);
        manager.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    /**
     * Checked exceptions from reading or parsing the state are rethrown unchecked, so core() can
     * be called inside BooleanSupplier lambdas.
     */
    static JSONObject core() {
        try {
            return new JSONObject(TalnoNo.readCoreState());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The request JSON is built by string concatenation with type inserted as is. Only enrol and
     * login are passed here, both for the same user on the same server with secondFactor true.
     */
    void link(String type) throws Exception {
        AccountManager.sendRawRequest(null, true, ("{\"type\": \"" + type + "\", \"server\": \"auth.talnono.example\","
                + " \"user\": \"alice\", \"name\": \"Alice\", \"secondFactor\": true}").getBytes());
    }

    /** Alice's account is enrolled; her sign-in needs a second factor, and the screen opens. */
    SecondFactorActivity enrolAndLogin() throws Exception {
        link("enrol");
        // A one-element array lets the lambda hand the found event back, since a lambda cannot
        // assign a local variable.
        EnrolConfirmEvent[] enrol = new EnrolConfirmEvent[1];
        waitFor(() -> (enrol[0] = (EnrolConfirmEvent) find(EnrolConfirmEvent.class)) != null);
        AccountManager.confirm(enrol[0].session, null);
        // The login is sent only after AccountCreateEvent has been seen, so the account exists in
        // the core first.
        waitFor(() -> find(AccountCreateEvent.class) != null);
        return login();
    }

    SecondFactorActivity login() throws Exception {
        Application app = (Application) context;
        // Drains intents left by earlier steps, so the screen picked below belongs to this login.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        link("login");
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Once the screen is found, polling stops so later intents stay queued; intents for
            // other activities are consumed and skipped.
            Intent next = started[0] == null ? shadowOf(app).getNextStartedActivity() : null;
            if (next != null && next.getComponent().getClassName().equals(SecondFactorActivity.class.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        // setup() takes the activity through create, start and resume with the intent the app
        // started, so the test holds a live screen.
        return Robolectric.buildActivity(SecondFactorActivity.class, started[0]).setup().get();
    }

    AuthRequest find(Class<?> type) {
        synchronized (events) {
            // Returns the earliest event of the given class, or null if none has arrived yet.
            return events.stream().filter(type::isInstance).findFirst().orElse(null);
        }
    }

    static void type(SecondFactorActivity screen, String pin) {
        for (char digit : pin.toCharArray()) {
            // Each digit is pressed through the pad key tagged with that character; the main
            // looper is then drained so the screen's posted updates are visible.
            screen.pinPad.findViewWithTag(String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(SecondFactorActivity screen) {
        return screen.messageView.getText().toString();
    }

    /** The first PIN: the intro's Continue, the PIN and its confirmation; the screen closes. */
    static void choosePin(SecondFactorActivity screen, String pin) throws Exception {
        // Here positiveButton is the intro's Continue; the confirm title shows the first entry was
        // accepted before the second one is typed.
        screen.positiveButton.performClick();
        type(screen, pin);
        waitFor(() -> screen.getString(R.string.menu_confirm_pin).equals(screen.titleView.getText().toString()));
        type(screen, pin);
    }

    /** The device has biometrics: the first PIN is bound to the biometric key, signed through 408/409. */
    SecondFactorActivity biometricPinSet() throws Exception {
        SecondFactorActivity screen = enrolAndLogin();
        // The core must list a biometric key before the PIN is chosen. After the confirmation a
        // prompt appears, and its success both finishes the screen and marks the key's signature
        // valid.
        waitFor(() -> core().optJSONObject("keys").has("biometric"));
        choosePin(screen, "1357");
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitFor(screen::isFinishing);
        assertTrue(core().getJSONObject("keys").getJSONObject("biometric").getBoolean("signatureValid"));
        assertTrue(core().getJSONObject("secondFactor").getBoolean("pinSet"));
        // The shadow keeps the last prompt, so it is reset before login; otherwise the next wait
        // for getCurrentPrompt would match the old prompt.
        ShadowBiometricPrompt.reset();
        return login();
    }

    @Test
    public void aFirstPinIsScreenedConfirmedAndKeptByTheCore() throws Exception {
        biometrics(false);
        SecondFactorActivity screen = enrolAndLogin();
        // With biometrics off, the screen opens on the choose-PIN text and keeps the pad hidden
        // until Continue is pressed.
        assertEquals(context.getString(R.string.sf_choose_pin_text), shown(screen));
        assertEquals(View.GONE, screen.pinPad.getVisibility());
        screen.positiveButton.performClick();
        assertEquals(View.VISIBLE, screen.pinPad.getVisibility());

        // The same message is expected for both 1234 and 2580, and the title stays on choosing, so
        // a rejected PIN does not move on to confirmation.
        String weak = context.getString(R.string.message_pin_previously_used);
        type(screen, "1234");
        waitFor(() -> weak.equals(shown(screen)));
        // The first digit of a new entry clears the previous message at once, before any answer
        // from the core.
        type(screen, "2");
        assertEquals("", shown(screen));
        type(screen, "580");
        waitFor(() -> weak.equals(shown(screen)));
        assertEquals(context.getString(R.string.sf_choose_pin), screen.titleView.getText().toString());

        type(screen, "1357");
        waitFor(() -> context.getString(R.string.menu_confirm_pin).equals(screen.titleView.getText().toString()));
        type(screen, "1358");
        waitFor(() -> context.getString(R.string.message_pin_does_not_match).equals(shown(screen)));
        // A mismatched confirmation leaves pinSet false; the matching one then closes the screen
        // and sets it.
        assertFalse(core().getJSONObject("secondFactor").getBoolean("pinSet"));
        type(screen, "1357");
        waitFor(screen::isFinishing);
        assertTrue(core().getJSONObject("secondFactor").getBoolean("pinSet"));
    }

    @Test
    public void theRightPinPassesAWrongOneShowsTheAttemptCount() throws Exception {
        biometrics(false);
        choosePin(enrolAndLogin(), "1357");
        SecondFactorActivity screen = login();
        // The second login opens straight onto PIN entry, titled for sign-in and naming the
        // account.
        assertEquals(context.getString(R.string.sf_login_title), screen.titleView.getText().toString());
        assertTrue(screen.accountView.getText().toString().contains("Alice"));

        type(screen, "2468");
        // The core counts one failure while the screen shows the next attempt number, so failures
        // 1 displays attempt 2.
        waitFor(() -> context.getString(R.string.sf_wrong_pin_attempt, 2).equals(shown(screen)));
        assertEquals(1, core().getJSONObject("secondFactor").getInt("failures"));
        type(screen, "1357");
        waitFor(screen::isFinishing);
        // A correct PIN leaves the core no longer waiting, which its state shows as waiting 0.
        assertEquals(0, core().getJSONObject("secondFactor").getInt("waiting"));
    }

    @Test
    public void aLockShowsItsCountdown() throws Exception {
        biometrics(false);
        choosePin(enrolAndLogin(), "1357");
        SecondFactorActivity screen = login();
        type(screen, "1111");
        waitFor(() -> context.getString(R.string.sf_wrong_pin_attempt, 2).equals(shown(screen)));
        type(screen, "2222");
        waitFor(() -> context.getString(R.string.sf_wrong_pin_attempt, 3).equals(shown(screen)));
        type(screen, "3333");
        // The third wrong PIN locks entry: the pad hides and the countdown starts at 30.
        waitFor(() -> context.getString(R.string.sf_locked_countdown, 30).equals(shown(screen)));
        assertEquals(View.GONE, screen.pinPad.getVisibility());
        // The countdown follows the main looper's clock, so idling it by one second moves the text
        // from 30 to 29 without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(context.getString(R.string.sf_locked_countdown, 29), shown(screen));
    }

    @Test
    public void aBiometricAnswerIsSignedForTheCore() throws Exception {
        SecondFactorActivity screen = biometricPinSet();
        // After biometricPinSet, the login shows the prompt first and keeps the pad hidden.
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        assertEquals(View.GONE, screen.pinPad.getVisibility());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitFor(screen::isFinishing);
        assertTrue(core().getJSONObject("keys").getJSONObject("biometric").getBoolean("signatureValid"));
        assertEquals(0, core().getJSONObject("secondFactor").getInt("waiting"));
    }

    @Test
    public void usePinInTheBiometricPromptFallsBackToThePin() throws Exception {
        SecondFactorActivity screen = biometricPinSet();
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // The prompt's negative button reports ERROR_NEGATIVE_BUTTON; the screen then shows the
        // pad, and the right PIN completes the login.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Use PIN");
        waitFor(() -> screen.pinPad.getVisibility() == View.VISIBLE);
        type(screen, "1357");
        waitFor(screen::isFinishing);
    }

    /** "Use PIN" on the prompt after the first PIN: that PIN goes to the core without the fingerprint. */
    @Test
    public void usePinAfterTheFirstPinSendsThatPin() throws Exception {
        SecondFactorActivity screen = enrolAndLogin();
        waitFor(() -> core().optJSONObject("keys").has("biometric"));
        choosePin(screen, "4826");
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // Here the negative button comes during PIN setup. The screen still finishes with pinSet
        // true, and the next login accepts 4826 with no failure.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Use PIN");
        waitFor(screen::isFinishing);
        assertTrue(core().getJSONObject("secondFactor").getBoolean("pinSet"));
        SecondFactorActivity next = login();
        type(next, "4826");
        waitFor(next::isFinishing);
        assertEquals(0, core().getJSONObject("secondFactor").getInt("failures"));
    }

    /** The system cancels that prompt; "Use fingerprint" brings it back and the first PIN goes with it. */
    @Test
    public void useFingerprintAfterTheFirstPinKeepsThatPin() throws Exception {
        SecondFactorActivity screen = enrolAndLogin();
        waitFor(() -> core().optJSONObject("keys").has("biometric"));
        choosePin(screen, "4826");
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // A system cancel ends the prompt without an answer, and the positive button is then
        // relabelled to reopen it.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_CANCELED, "Canceled");
        shadowOf(Looper.getMainLooper()).idle();
        // Reset so that the next wait sees the prompt reopened by the button rather than the
        // cancelled one.
        ShadowBiometricPrompt.reset();
        assertEquals(context.getString(R.string.sf_use_fingerprint), screen.positiveButton.getText().toString());
        screen.positiveButton.performClick();
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitFor(screen::isFinishing);
        ShadowBiometricPrompt.reset();
        SecondFactorActivity next = login();
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Use PIN");
        waitFor(() -> next.pinPad.getVisibility() == View.VISIBLE);
        type(next, "4826");
        // Waits for either outcome, the core done or a failure counted, so a rejected PIN is
        // reported by the assertion below instead of by a timeout.
        waitFor(() -> core().optJSONObject("secondFactor").optInt("waiting") == 0
                || core().optJSONObject("secondFactor").optInt("failures") > 0);
        assertEquals(0, core().getJSONObject("secondFactor").getInt("failures"));
    }

    /** Back ends the flow as Cancel does (kind 14): the core stops waiting. */
    @Test
    public void backEndsTheFlow() throws Exception {
        biometrics(false);
        SecondFactorActivity screen = enrolAndLogin();
        // Back is pressed through the dispatcher, as the system would, while the screen is still
        // on its first page with biometrics off.
        screen.getOnBackPressedDispatcher().onBackPressed();
        waitFor(screen::isFinishing);
        waitFor(() -> core().optJSONObject("secondFactor").optInt("waiting") == 0);
    }

    @Test
    public void cancelEndsTheFlowAndClosesTheScreen() throws Exception {
        biometrics(false);
        SecondFactorActivity screen = enrolAndLogin();
        screen.positiveButton.performClick();
        // After Continue the negative button reads Cancel; pressing it ends the flow before any
        // PIN is set, so pinSet stays false.
        assertEquals(context.getString(android.R.string.cancel), screen.negativeButton.getText().toString());
        screen.negativeButton.performClick();
        waitFor(screen::isFinishing);
        waitFor(() -> core().optJSONObject("secondFactor").optInt("waiting") == 0);
        assertFalse(core().getJSONObject("secondFactor").getBoolean("pinSet"));
    }
}
