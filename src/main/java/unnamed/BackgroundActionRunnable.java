package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.FrameMetricsAggregator;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.talnono.authenticator.R;
import com.talnono.authenticator.SettingsActivity;
import com.talnono.authenticator.gui.views.ProperSwitch;

import io.sentry.ILogger;
import io.sentry.android.core.NetworkBreadcrumbsIntegration;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * One Runnable for many small tasks. taskId picks the action, and target is cast to the type that
 * case expects. A target of any other type throws ClassCastException when run.
 */
public final class BackgroundActionRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public BackgroundActionRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                ((PendingRefresh) target).refresh();
                return;
            case 1:
                ((SwitchToggleListener) target).toggle.setCheckedSilent(false);
                return;
            case 2:
                int requestCode = SettingsActivity.requestCode;
                SettingsActivity settingsActivity = (SettingsActivity) target;
                LinearLayout linearLayout = settingsActivity.findViewById(R.id.preferences_layout);

                // Earlier rows are removed first, so running this again rebuilds the list instead
                // of appending duplicates.
                linearLayout.removeAllViewsInLayout();

                ArrayList al = new ArrayList();

                SettingsEntry entry = new SettingsEntry(settingsActivity.getString(R.string.settings_viewfabulous), 1, settingsActivity.getString(R.string.settings_viewfabulous_text));
                // Entries backed by a URL resource are listed only when that string is not empty.
                if (!settingsActivity.getString(R.string.settings_viewfabulous_url).isEmpty()) {
                    al.add(entry);
                }
                al.add(new SettingsEntry(settingsActivity.getString(R.string.export), 2, settingsActivity.getString(R.string.export_text)));
                boolean b = false;
                AppCore.getInitializedInstance().sessionManager.client.getClass();
                ExtendedMessage n = AuthServiceClient.requestWithType(60);

                // Shown only when the type-60 request returns a message whose first flag is true.
                // A null message or an empty flags array hides it.
                if (n != null) {
                    boolean[] te = n.flags;
                    if (te.length > 0) {
                        b = te[0];
                    }
                }

                if (b) {
                    al.add(new SettingsEntry(settingsActivity.getString(R.string.auth_all_text), 6, null));
                }
                SettingsEntry entry3 = new SettingsEntry(settingsActivity.getString(R.string.settings_tosp), 4, settingsActivity.getString(R.string.settings_tosp_text));
                if (!settingsActivity.getString(R.string.settings_tosp_url).isEmpty()) {
                    al.add(entry3);
                }
                SettingsEntry entry4 = new SettingsEntry(settingsActivity.getString(R.string.settings_pp), 5, null);
                if (!settingsActivity.getString(R.string.pp_url).isEmpty()) {
                    al.add(entry4);
                }
                SettingsEntry entry5 = new SettingsEntry(settingsActivity.getString(R.string.settings_appinfos), 8, settingsActivity.getString(R.string.settings_appinfos2, "2.0.42", DateUtils.formatDateTime(settingsActivity, 1742832834476L, DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR)));
                al.add(entry5);
                // Hidden when the URL is empty or contains the marker string checked here.
                if (!settingsActivity.getString(R.string.privacy_policy_url).isEmpty() && !settingsActivity.getString(R.string.privacy_policy_url).contains("examplevendor")) {
                    al.add(new SettingsEntry(settingsActivity.getString(R.string.settings_privacypolicy), 3, null));
                }
                SettingsEntry entry6 = new SettingsEntry(settingsActivity.getString(R.string.settings_licences), 7, null);
                OssLicensesMenuActivity.r0 = settingsActivity.getString(R.string.settings_licences);
                al.add(entry6);
                al.add(new SettingsEntry("Camera", 9, "Use highest resolution"));
                al.add(new SettingsEntry("QR scanner", 10, "Use Google ML"));
                // Listed only once displaySecretMenu has been set to true, since it defaults to
                // false.
                if (PreferencesHelper.getPreferences(settingsActivity).getBoolean("displaySecretMenu", false)) {
                    al.add(new SettingsEntry("Share Diagnostics", 11, null));
                }
                al.add(new SettingsEntry("Send recent logs", 12, null));

                for (Iterator it = al.iterator(); it.hasNext(); ) {
                    final SettingsEntry entry7 = (SettingsEntry) it.next();
                    View inflate = LayoutInflater.from(settingsActivity).inflate(R.layout.item_settings, null);
                    linearLayout.addView(inflate);
                    entry7.getClass();
                    TextView textView = inflate.findViewById(R.id.settings_title);
                    textView.setText(entry7.title);
                    TextView textView2 = inflate.findViewById(R.id.settings_description);
                    String string = entry7.description;
                    // Null and empty descriptions both hide the text view, so the row shows only
                    // its title.
                    if (string != null && !string.isEmpty()) {
                        textView2.setText(string);
                        textView2.setVisibility(View.VISIBLE);
                    } else {
                        textView2.setVisibility(View.GONE);
                    }
                    final ProperSwitch sw = inflate.findViewById(R.id.settings_switch);
                    // INVISIBLE keeps the switch's space in every row. Only switch rows make it
                    // visible.
                    sw.setVisibility(View.INVISIBLE);

                    SharedPreferences sh = PreferencesHelper.getPreferences(settingsActivity);
                    int type = entry7.type;
                    // A type of 0 gets no click listener and no switch.
                    if (type != 0) {
                        switch (ViewOwner.ordinal(type)) {
                            case 0:
                                inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 0));
                                break;
                            case 1:
                                // Issue codes 12, 11 and 1 replace the description and route
                                // clicks to a matching handler. Any other code keeps the original
                                // text and adds no click listener. The switch is set up in every
                                // case.
                                int networkIssue = DeviceUtils.getInstance(settingsActivity).getNetworkIssue(15);

                                if (networkIssue == 12) {
                                    textView2.setText(settingsActivity.getString(R.string.network_issue_browser));
                                    textView2.setVisibility(View.VISIBLE);
                                    inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 5));
                                } else if (networkIssue == 11) {
                                    textView2.setText(settingsActivity.getString(R.string.network_issue_server_restrictions));
                                    textView2.setVisibility(View.VISIBLE);
                                    inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 6));
                                } else if (networkIssue == 1) {
                                    textView2.setText(settingsActivity.getString(R.string.network_issue_isp_blocked));
                                    textView2.setVisibility(View.VISIBLE);
                                    inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 7));
                                }
                                final SwitchToggleListener toggleListener = new SwitchToggleListener(settingsActivity, sw);

                                sw.setContentDescription(entry7.title);
                                sw.setChecked((AppCore.getInitializedInstance().sessionManager.isEnabled(settingsActivity)));
                                sw.setOnCheckedChangeListener(toggleListener);
                                sw.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 8));
                                break;
                            case 3:
                                inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 9));
                                break;
                            case 4:
                                inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 1));
                                break;
                            case 5:
                                inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 2));
                                break;
                            case 6:
                                inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 3));
                                break;
                            case 7:
                                inflate.setOnClickListener(new EntryClickListener(entry7, sh, settingsActivity));
                                break;
                            case 8:
                                sw.setContentDescription(entry7.title);
                                // A missing key means off for the resolution switch, while the
                                // scanner switch below defaults to on.
                                sw.setChecked((sh.getBoolean("cameraUseHighestResolution", false)));
                                sw.setOnCheckedChangeListener(new PreferenceToggleListener(sh, sw, 0));
                                sw.setVisibility(View.VISIBLE);
                                break;
                            case 9:
                                sw.setContentDescription(entry7.title);
                                sw.setChecked((sh.getBoolean("QRScannerUseGoogleML", true)));
                                sw.setOnCheckedChangeListener(new PreferenceToggleListener(sh, sw, 1));
                                sw.setVisibility(View.VISIBLE);
                                break;
                            case 10:
                                inflate.setOnClickListener(new PreferenceClickListener(sh, 1, settingsActivity));
                                break;
                            case 11:
                                inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 4));
                                break;
                            default:
                                break;
                        }
                    }
                }

                return;
            case 3:
                StringQueueStore store = (StringQueueStore) target;
                // Serialises the deque while holding its monitor. Writers must lock the same deque
                // for the snapshot to stay consistent.
                synchronized ((ArrayDeque<String>) store.items) {
                    SharedPreferences.Editor edit = (SharedPreferences.Editor) ((SharedPreferences) store.preferences).edit();
                    String str = (String) store.key;
                    StringBuilder sb = new StringBuilder();
                    for (String str2 : (ArrayDeque<String>) store.items) {
                        // Every item is followed by the separator, so the value ends with one.
                        // Items a and b with "," give "a,b,", and an empty deque stores "".
                        sb.append(str2);
                        sb.append((String) store.separator);
                    }
                    // commit writes synchronously on this thread.
                    edit.putString(str, sb.toString()).commit();
                }
                return;
            case 4:
                SettleRunnable settle = (SettleRunnable) target;
                // Cleared before anything else, so the flag is already false when settleTo runs.
                settle.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settle.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper is still settling, it keeps driving toward targetState.
                // Otherwise targetState goes to s only when h is 2.
                if (dragHelper != null && dragHelper.isSettling()) {
                    settle.settleTo(settle.targetState);
                    return;
                } else {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.s(settle.targetState);
                        return;
                    }
                    return;
                }
            case 5:
                ((DeferredAction) target).perform();
                return;
            case 6:
                AbstractMap trackers = (TrackerMap) ((DeviceUtils) target).trackers;
                // With no tracker map there is nothing to release.
                if (trackers != null) {
                    Iterator it5 = trackers.values().iterator();
                    while (it5.hasNext()) {
                        ((Tracker) it5.next()).release();
                    }
                    return;
                }
                return;
            case 7:
                ((EventDispatcher) target).dispatch();
                return;
            case 8:
                ((WorkQueue) target).drain();
                return;
            case 9:
                ((TextInputLayout) target).Q.requestLayout();
                return;
            case 10:
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                View view = (View) target;
                ((InputMethodManager) SystemServices.get(view.getContext(), InputMethodManager.class)).showSoftInput(view, 1);
                return;
            case 11:
                PendingIntentResult pending = (PendingIntentResult) target;
                pending.intent.getAction();
                // The callback always receives null here.
                pending.callback.onResult(null);
                return;
            case 12:
                ServiceTask task = (ServiceTask) target;
                task.getClass();
                // The work is queued on the task's serial executor instead of running on this
                // thread.
                ActionCallback actionCallback = new ActionCallback(25, task);
                ((SerialExecutor) task.executor).enqueue(actionCallback);
                return;
            case 13:
                // listFiles returns null when the path is not a directory or cannot be read, and
                // that case does nothing.
                File[] listFiles = ((File) target).listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        // The cutoff is five minutes before io.sentry.l1.f_2. With f_2 at
                        // 1,000,000 ms, files modified before 700,000 ms are passed to e.
                        if (file.lastModified() < io.sentry.l1.f_2 - TimeUnit.MINUTES.toMillis(5L)) {
                            io.sentry.config.a.e(file);
                        }
                    }
                    return;
                }
                return;
            case 14:
                io.sentry.android.core.a tracker = (io.sentry.android.core.a) target;
                tracker.getClass();
                tracker.h = SystemClock.uptimeMillis();
                tracker.i.set(false);
                return;
            case 15:
                ((FrameMetricsAggregator) ((MeteringRepeating) target).frameMetricsAggregator).a.i();
                return;
            case 16:
                ((io.sentry.android.core.o) target).a(null, true);
                return;
            default:
                NetworkBreadcrumbsIntegration networkBreadcrumbsIntegration = (NetworkBreadcrumbsIntegration) target;
                // The lock from Q.a() is held for the whole removal and is closed on both the
                // success and the failure path.
                io.sentry.o lock = networkBreadcrumbsIntegration.Q.a();
                try {
                    if (networkBreadcrumbsIntegration.T != null) {
                        Context context = networkBreadcrumbsIntegration.N;
                        ILogger iLogger = networkBreadcrumbsIntegration.P;
                        io.sentry.android.core.W networkCallback = networkBreadcrumbsIntegration.T;
                        ConnectivityManager connectivityManager = io.sentry.android.core.internal.util.a.e(context, iLogger);
                        if (connectivityManager != null) {
                            try {
                                // An unregister failure is only logged at WARNING, and removal
                                // still continues.
                                connectivityManager.unregisterNetworkCallback(networkCallback);
                            } catch (Throwable error) {
                                iLogger.j(io.sentry.F1.WARNING, "unregisterNetworkCallback failed", error);
                            }
                        }
                        networkBreadcrumbsIntegration.P.l(io.sentry.F1.DEBUG, "NetworkBreadcrumbsIntegration removed.");
                    }
                    // T is cleared even when unregistering failed or no manager was found, so a
                    // later run skips the removal.
                    networkBreadcrumbsIntegration.T = null;
                } catch (Throwable failure) {
                    // A close failure is attached as suppressed, so the original error is the one
                    // rethrown.
                    try {
                        lock.close();
                    } catch (Throwable closeError) {
                        failure.addSuppressed(closeError);
                    }
                    throw failure;
                }
                lock.close();
                return;
        }
    }

    /**
     * Always creates the case 14 task.
     */
    public BackgroundActionRunnable(io.sentry.android.core.a target, TimingSource timingSource) {
        this.taskId = 14;
        this.target = target;
    }
}
