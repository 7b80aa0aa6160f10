/*
 * Tests the settings screen through the rows it renders. open sets whether biometrics are
 * available on the shadow BiometricManager, loads a fresh core and builds SettingsActivity. Rows
 * are found by their visible title inside preferences_layout, so a hidden row shows as null.
 * Values live in default SharedPreferences, so tests build a second activity to check what
 * survived. The last test also uses AuthHandler and the process lifecycle to show a waiting login
 * being reopened.
 */
package com.talnono.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.talnono.authenticator.authentication.ConfirmActivity;
import com.talnono.authenticator.gui.views.ProperSwitch;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import keystore.AndroidKeyStoreProvider;
import unnamed.AccountCreateEvent;
import unnamed.AccountManager;
import unnamed.AppLog;
import unnamed.AuthHandler;
import unnamed.AuthRequest;
import unnamed.EnrolConfirmEvent;
import unnamed.SwitchToggleListener;
import unnamed.TalnoNo;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Controller of the activity from open, so a test can drive its lifecycle later, as the
     * diagnostics test does with pause and resume.
     */
    private ActivityController<SettingsActivity> controller;

    @Before
    public void setUp() {
        AndroidKeyStoreProvider.install();
        TalnoNo.instance = null;
    }

    /**
     * Biometric availability is set on the shadow before the activity is built, and the core is
     * loaded after setUp cleared the previous one.
     */
    private SettingsActivity open(boolean biometrics) throws Exception {
        ShadowBiometricManager bm = Shadow.extract(context.getSystemService(BiometricManager.class));
        bm.setCanAuthenticate(biometrics);
        TalnoNo.initFromAssets(context);
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        return controller.get();
    }

    /**
     * Linear scan comparing each row's title text exactly; the first match wins and null means no
     * such row is shown.
     */
    private static View row(SettingsActivity activity, String title) {
        ViewGroup rows = activity.findViewById(R.id.preferences_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.settings_title)).getText().toString().equals(title)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Titles in layout order, for checking both which rows appear and their sequence.
     */
    private static List<String> titles(SettingsActivity activity) {
        ViewGroup rows = activity.findViewById(R.id.preferences_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.settings_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Throws NullPointerException if no row has that title, since row returns null.
     */
    private static ProperSwitch toggle(SettingsActivity activity, String title) {
        return row(activity, title).findViewById(R.id.settings_switch);
    }

    /**
     * Each call consumes the oldest recorded started intent, so calls must follow the order of the
     * clicks.
     */
    private static Intent next(SettingsActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsItsRowsHidesEmptyUrlsAndShowsTheVersion() throws Exception {
        SettingsActivity activity = open(false);

        assertEquals(List.of("Biometric unlock", "Terms of service", "Privacy statement", "App info", "Privacy policy",
                "Open source licences", "Camera", "QR scanner", "Send recent logs"), titles(activity));
        String info = ((TextView) row(activity, "App info").findViewById(R.id.settings_description)).getText().toString();
        // The description is passed as the assertion message, so a failure prints the actual text.
        assertTrue(info, info.startsWith("Version 2.0.42, built ") && info.contains("2025"));
    }

    /**
     * The defaults are Camera off and QR scanner on. Each click flips its stored flag, and the
     * reopened activity must read the flipped values.
     */
    @Test
    public void thePreferenceSwitchesFlipAndSurviveAReopen() throws Exception {
        SettingsActivity activity = open(false);
        assertFalse(toggle(activity, "Camera").isChecked());
        assertTrue(toggle(activity, "QR scanner").isChecked());

        toggle(activity, "Camera").performClick();
        toggle(activity, "QR scanner").performClick();
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        assertTrue(toggle(reopened, "Camera").isChecked());
        assertFalse(toggle(reopened, "QR scanner").isChecked());
        // The getBoolean fallbacks are the opposite of the expected values, so these assertions
        // pass only if the keys were written.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("cameraUseHighestResolution", false));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("QRScannerUseGoogleML", true));
    }

    /**
     * With biometrics reported available, the first click creates a valid key once posted work
     * runs, and a reopened screen shows the switch on. The second click turns it off again, which
     * a further reopen confirms.
     */
    @Test
    public void theBiometricSwitchAsksTheSdkAndKeepsWhatItReports() throws Exception {
        SettingsActivity activity = open(true);
        ProperSwitch biometric = toggle(activity, "Biometric unlock");
        assertFalse(biometric.isChecked());

        biometric.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TalnoNo.getInitializedInstance().biometricKeyManager.isKeyValid(context));
        assertTrue(toggle(Robolectric.buildActivity(SettingsActivity.class).setup().get(), "Biometric unlock").isChecked());

        biometric.performClick();
        assertFalse(toggle(Robolectric.buildActivity(SettingsActivity.class).setup().get(), "Biometric unlock").isChecked());
    }

    /**
     * With biometrics unavailable, the row shows the network_issue_browser text, and turning the
     * switch on must fail and put it back.
     */
    @Test
    public void aRefusedBiometricChangePutsTheSwitchBackSilently() throws Exception {
        SettingsActivity activity = open(false);
        View row = row(activity, "Biometric unlock");
        assertEquals(activity.getString(R.string.network_issue_browser),
                ((TextView) row.findViewById(R.id.settings_description)).getText().toString());
        ProperSwitch biometric = row.findViewById(R.id.settings_switch);
        // The real listener is wrapped so the test counts how often the switch notifies it.
        SwitchToggleListener real = new SwitchToggleListener(activity, biometric);
        int[] calls = {0};
        biometric.setOnCheckedChangeListener((CompoundButton button, boolean on) -> {
            calls[0]++;
            real.onCheckedChanged(button, on);
        });

        biometric.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(biometric.isChecked());
        // A single call proves that putting the switch back did not run the listener a second
        // time.
        assertEquals(1, calls[0]);
        assertFalse(TalnoNo.getInitializedInstance().biometricKeyManager.isKeyValid(context));
    }

    /**
     * Six taps on App info add nothing; the seventh adds the Share Diagnostics row. A pause and
     * resume removes it again.
     */
    @Test
    public void tappingAppInfoSevenTimesOffersDiagnosticsOnce() throws Exception {
        SettingsActivity activity = open(false);
        for (int i = 0; i < 6; i++) {
            row(activity, "App info").performClick();
        }
        assertNull(row(activity, "Share Diagnostics"));
        row(activity, "App info").performClick();

        row(activity, "Share Diagnostics").performClick();

        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does; its text
        // is the JSON diagnostics, checked through packageName.
        Intent send = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/json", send.getType());
        JSONObject diagnostics = new JSONObject(send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(context.getPackageName(), diagnostics.getString("packageName"));
        controller.pause().resume();
        assertNull(row(activity, "Share Diagnostics"));
    }

    @Test
    public void rowsStartTheirIntentsAndBackReturnsToTheMainScreen() throws Exception {
        SettingsActivity activity = open(false);
        // A known log line is written first so the shared log text can be checked for it.
        AppLog.log("settings test line");

        row(activity, "Open source licences").performClick();
        assertEquals(OssLicensesMenuActivity.class.getName(), next(activity).getComponent().getClassName());
        row(activity, "Terms of service").performClick();
        Intent view = next(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getString(R.string.settings_tosp_url), view.getDataString());
        row(activity, "Send recent logs").performClick();
        Intent logs = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(logs.getStringExtra(Intent.EXTRA_TEXT).contains("settings test line"));

        // The navigation button is found as an ImageButton child of the toolbar; if several exist,
        // the last one wins.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ImageButton back = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                back = (ImageButton) toolbar.getChildAt(i);
            }
        }
        assertNotNull(back);
        back.performClick();
        // Back starts the Launcher component and finishes the settings screen.
        assertEquals("com.talnono.authenticator.Launcher", next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * AuthHandler is reset and initialised before listening. The list is copy-on-write so the test
     * can stream it while the listener appends.
     */
    @Test
    public void pendingRequestsAreOfferedOnceAnAccountIsEnrolledAndOpenTheWaitingLogin() throws Exception {
        AuthHandler.instance = null;
        AuthHandler.init(context);
        List<AuthRequest> events = new CopyOnWriteArrayList<>();
        TalnoNo.getInitializedInstance().addListener(events::add);
        // With no account yet, the pending-requests row is not shown.
        assertNull(row(open(false), "Check for pending requests"));

        // The enrolment arrives as raw JSON bytes; confirming it with a null answer produces
        // AccountCreateEvent, so an account exists.
        AccountManager.sendRawRequest(null, true, "{\"type\": \"enrol\", \"server\": \"auth.talnono.example\", \"user\": \"alice\"}".getBytes());
        waitFor(() -> events.stream().anyMatch(EnrolConfirmEvent.class::isInstance));
        EnrolConfirmEvent enrolment = (EnrolConfirmEvent) events.stream().filter(EnrolConfirmEvent.class::isInstance).findFirst().get();
        AccountManager.confirm(enrolment.session, null);
        waitFor(() -> events.stream().anyMatch(AccountCreateEvent.class::isInstance));
        // A login arrives while the app is in the background: it waits, with its notice.
        AccountManager.sendRawRequest(null, true, "{\"type\": \"login\", \"server\": \"auth.talnono.example\"}".getBytes());
        NotificationManager notices = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notices).getNotification(313) != null);

        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        row(Robolectric.buildActivity(SettingsActivity.class).setup().get(), "Check for pending requests").performClick();
        waitFor(() -> {
            Intent started = shadowOf((Application) context).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(ConfirmActivity.class.getName());
        });
    }

    /**
     * Checks before idling, so an already-true condition returns at once; otherwise it tries up to
     * 500 rounds of 20 ms and then fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
