/*
 * Main screen of the authenticator. It builds the toolbar, scan button, account button and setup
 * card, binds the view model's LiveData to observers, and on each resume checks Google Play
 * services, may ask for notification permission, handles a deep link and starts refresh work. When
 * TalnoNo is not initialized, appContainer stays null, and onCreate, onCreateOptionsMenu and
 * onResume each take a short path that skips all account wiring. launchScanner asks for camera
 * access if needed, or otherwise opens the scanner through scannerLauncher;
 * onRequestPermissionsResult calls launchScanner again once camera access is granted.
 */
package com.talnono.authenticator;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Objects;

import unnamed.ActivityClickListener;
import unnamed.AppException;
import unnamed.AppLog;
import unnamed.BackgroundTask;
import unnamed.CameraPermissionDialog;
import unnamed.DismissListener;
import unnamed.ErrorReporter;
import unnamed.LiveDataObserver;
import unnamed.MainViewModel;
import unnamed.ObserverAdapter;
import unnamed.TalnoNo;
import unnamed.UiRunnable;

public class MainActivityKul extends AppCompatActivity {

    /**
     * Set by setupViews from TalnoNo.getInitializedInstance and left null when that call throws
     * IllegalStateException; onCreate, onCreateOptionsMenu and onResume test it before touching
     * accounts.
     */
    public TalnoNo appContainer;
    public LinearLayout statusBanner;
    /**
     * The setup card from R.id.setup; it stays null when appContainer is null, because onCreate
     * returns before the lookup.
     */
    public View emptyView;
    /**
     * Set in setupViews right after appContainer, so it is non-null whenever appContainer is;
     * onResume depends on that for its background tasks and refresh.
     */
    public MainViewModel viewModel;
    
    public final ActivityResultLauncher<Intent> scannerLauncher;

    public MainActivityKul() {
        // The result launcher has to be registered here, in the constructor, because registration
        // is rejected once the lifecycle has reached STARTED.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Uses code 5, which differs from the codes 0 to 4 given to the LiveData observers in
        // setupViews.
        LiveDataObserver callback = new LiveDataObserver(this, 5);
        
        this.scannerLauncher = this.registerForActivityResult(contract, callback);
    }

    /**
     * Fills the setup card and hides the progress bar. When appContainer is null, both steps are
     * skipped and the progress bar keeps the visibility the layout gives it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        
        // setupViews also runs super.onCreate, so it must come first. It leaves appContainer null
        // when TalnoNo is not initialized yet.
        this.setupViews(bundle);

        // Without an initialized TalnoNo, none of the account views are wired. onResume then
        // takes its own early path.
        if (this.appContainer == null) {
            return;
        }

        final View emptyView = this.findViewById(R.id.setup);
        this.emptyView = emptyView;
        AppCompatImageView imageView = emptyView.findViewById(R.id.avatar);
        imageView.setImageResource(R.drawable.steps_svgrepo_com);
        TextView textView = emptyView.findViewById(R.id.account_text);
        textView.setText(R.string.welcome_message);
        TextView subText = emptyView.findViewById(R.id.account_subtext);
        subText.setText(R.string.welcome_subtext);

        // Code 2 tells this listener apart from the scan button (0) and account button (1)
        // listeners set in setupViews.
        emptyView.setOnClickListener(new ActivityClickListener(this, 2));

        // The card is only ever switched on here. When accounts exist, it keeps the visibility set
        // in the layout.
        if (this.appContainer.accountStore.getAccounts().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }

        this.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    /**
     * Returning true still shows the menu. Without appContainer, main_menu is never inflated, so
     * the menu is empty.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        
        if(this.appContainer == null) {
            return true;
        }
        
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Storing the new intent lets the onResume that follows read its deep-link data through
     * getIntent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    /**
     * Only the settings item is acted on here. super still runs for that item and every other one,
     * and its result is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            this.startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the camera request from launchScanner.
        // grantResults can be empty when the request is interrupted. The
        // notification request (code 1) has no follow-up here.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.launchScanner();
        }
    }

    /**
     * Runs on every return to the foreground. The Play services dialog and the notification prompt
     * are limited by flags in default SharedPreferences, while deep-link handling and refresh run
     * each time.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (this.appContainer == null) {
            // With no container, UiRunnable code 0 is posted in place of every step below.
            this.runOnUiThread(new UiRunnable(this, 0));
            return;
        }

        // Show a warning if Google Play Services is missing/outdated/disabled/not authentic
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag limits the Play services dialog to one showing until the services report
        // SUCCESS again.
        boolean playServicesWarned = sharedPref.getBoolean("playServicesWarned", false);
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        final int apkCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        int gmsStatus = availability.isGooglePlayServicesAvailable(this, apkCode);
        if (gmsStatus == ConnectionResult.SUCCESS) {
            // Clearing the flag on success lets a later failure show the dialog again. The local
            // playServicesWarned copy is not updated, but message stays null on SUCCESS, so no
            // dialog follows.
            sharedPref.edit().remove("playServicesWarned").apply();
        }
        if (!playServicesWarned) {

            String message = null;

            // Any status not listed here leaves message null, so neither the dialog nor the flag
            // is set.
            if (gmsStatus == ConnectionResult.SERVICE_MISSING) {
                message = "Google Play services is missing on this device.";
            } else if (gmsStatus == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                message = "The installed version of Google Play services is out of date.";
            } else if (gmsStatus == ConnectionResult.SERVICE_DISABLED) {
                message = "The installed version of Google Play services has been disabled on this device.";
            } else if (gmsStatus == ConnectionResult.SERVICE_INVALID) {
                message = "The version of the Google Play services installed on this device is not authentic.";
            }

            if (message != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Google Play services issue");
                builder.setMessage(message + " Until this issue is resolved, the push login functionality will not work on this device.");
                builder.setPositiveButton(android.R.string.ok, new DismissListener());
                builder.show();
                // Set only after a dialog is shown, so a status with no message keeps the check
                // open for the next resume.
                sharedPref.edit().putBoolean("playServicesWarned", true).apply();
            }

        }

        // Request for notification permission if this is android 13 (or newer) and the user has never been asked before
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Queried again, so the notification prompt only happens where Play services reports
            // SUCCESS.
            if (availability.isGooglePlayServicesAvailable(this, apkCode) == ConnectionResult.SUCCESS) {
                boolean hasEntries;
                try {
                    // If the container is not ready, the catch treats it as having entries, so the
                    // prompt can still be shown.
                    TalnoNo container = TalnoNo.getInitializedInstance();
                    hasEntries = !container.accountStore.getAccounts().isEmpty();
                } catch (IllegalStateException ignored) {
                    hasEntries = true;
                }

                if (hasEntries) {
                    sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                    boolean permissionRequested = sharedPref.getBoolean("notificationPermissionRequested", false);

                    // Skipped when notifications are already enabled. The flag below records a
                    // single attempt, either the rationale dialog or the system request, so
                    // declining does not bring the prompt back.
                    if (!permissionRequested && !((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled()) {
                        boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS);

                        if (shouldShowRationale) {
                            CameraPermissionDialog rationaleDialog = new CameraPermissionDialog();
                            rationaleDialog.dialogType = 1;
                            rationaleDialog.show(this.getSupportFragmentManager(), "a");
                        } else {
                            // Request code 1 gets no follow-up in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                        }
                        sharedPref.edit().putBoolean("notificationPermissionRequested", true).apply();
                    }
                }
            }
        }

        // Handle deep links
        Intent intent = this.getIntent();
        // The data is cleared after handling, even when handleDeepLink throws, so a later resume
        // with the same intent does not act on the link twice.
        if (intent != null && intent.getData() != null) {
            try {
                AppLog.log("start session from deep link");
                this.appContainer.linkConfig.handleDeepLink(intent
                        .getData());
            } catch (AppException ex) {
                ErrorReporter.showError(this, ex);
            }
            intent.setData(null);
        }

        // BackgroundTask code 2 starts on its own thread, then refresh runs on this thread, then
        // code 0 starts. Neither thread is joined, so both can overlap with refresh.
        new Thread(new BackgroundTask(this.viewModel, 2)).start();
        this.viewModel.refresh();
        new Thread(new BackgroundTask(this.viewModel, 0)).start();
    }

    /**
     * Runs super.onCreate, sets the layout and installs the toolbar before fetching TalnoNo, so
     * the screen and toolbar exist even without a container. Everything after the try needs the
     * container.
     */
    public final void setupViews(Bundle bundle) {
        super.onCreate(bundle);
        
        this.setContentView(R.layout.activity_main);

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        try {
            this.appContainer = TalnoNo.getInitializedInstance();

        } catch (IllegalStateException e) {
            return;
        }

        this.findViewById(R.id.floating_scan_button).setOnClickListener(new ActivityClickListener(this, 0));

        final View accountButton = this.findViewById(R.id.account_button);
        AppCompatImageView avatarView = accountButton.findViewById(R.id.avatar);
        avatarView.setImageResource(R.drawable.person_samsung_svgrepo_com);
        ((TextView) accountButton.findViewById(R.id.account_text)).setText(R.string.authenticator_account_text);
        ((TextView) accountButton.findViewById(R.id.account_subtext)).setText(R.string.authenticator_account_subtext);
        accountButton.setOnClickListener(new ActivityClickListener(this, 1));

        // the view model factory is created once and shared
        Application application = this.getApplication();
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        this.viewModel = new ViewModelProvider(this, factory).get(MainViewModel.class);

        // Updates to accountInfo reach accountButton through ObserverAdapter code 9. Because the
        // activity is passed as the lifecycle owner, LiveData delivers only while the activity is
        // started.
        this.viewModel.accountInfo.observe(this, new ObserverAdapter(this, 9, accountButton));
        this.statusBanner = this.findViewById(R.id.status_banner);

        // Each of the five streams gets its own LiveDataObserver code, 0 to 4. Code 5 belongs to
        // scannerLauncher.
        this.viewModel.statusMessage.observe(this, new LiveDataObserver(this, 0));
        this.viewModel.accounts.observe(this, new LiveDataObserver(this, 1));
        this.viewModel.sessions.observe(this, new LiveDataObserver(this, 2));
        this.viewModel.errors.observe(this, new LiveDataObserver(this, 3));
        this.viewModel.notices.observe(this, new LiveDataObserver(this, 4));

        // some model specific changes here
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // contains is checked instead of the value, so a choice the user already made, true or
        // false, is never overwritten. Only for the one model listed does the default become true,
        // which QrScannerActivity then reads.
        boolean optionExists = sharedPref.contains("cameraUseHighestResolution");
        if (!optionExists && Objects.equals(Build.MODEL, "SM-A236B")) {
            sharedPref.edit().putBoolean("cameraUseHighestResolution", true).apply();
        }
    }

    /**
     * Has three outcomes: the rationale UI posted through UiRunnable code 2; a system request with
     * code 0 that returns through onRequestPermissionsResult; or a direct launch when access is
     * already granted.
     */
    public final void launchScanner() {
        int cameraPermissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {

            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);

            if (shouldShowRequestPermissionRationale) {
                // Display UI and wait for user interaction
                this.runOnUiThread(new UiRunnable(this, 2));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            }
        } else {

            try {

                // The target is named by package and class string, so a missing activity shows up
                // as an exception from launch, and that exception is reported as the scanner not
                // being installed.
                final String qrScannerActivityPath = "com.talnono.authenticator.QrScanner";
                final String packageName = this.getPackageName();

                Intent scannerIntent = new Intent().setClassName(packageName, qrScannerActivityPath);
                this.scannerLauncher.launch(scannerIntent);
            } catch (Exception ignored) {
                ErrorReporter.showMessage(this, R.string.message_scanner_not_installed);
            }
        }
    }
}
