/*
 * Runs one of two UI jobs chosen by taskId on a target passed in untyped. Job 1 quietly unchecks a
 * SwitchToggleListener's toggle; job 2 rebuilds the settings screen of a SettingsActivity. For job
 * 2 the preferences layout is cleared, then SettingsEntry rows are collected, then one row is
 * inflated per entry in list order. Whether a row is collected depends on non-empty URL strings, a
 * flag from AuthServiceClient and a shared preference. Each row's click listener or switch is
 * picked from ViewOwner.typeOrdinal of its type, and switch rows read their initial state from
 * preferences or the biometric key manager; any other taskId does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.core.app.FrameMetricsAggregator;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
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

public final class BackgroundActionRunnable implements Runnable {
    /**
     * Selects the job in run(): 1 or 2, while any other value makes run() a no-op.
     */
    public final int taskId;
    /**
     * Cast in run() to SwitchToggleListener for job 1 or to SettingsActivity for job 2; a
     * mismatched object fails with ClassCastException.
     */
    public final Object target;

    public BackgroundActionRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 1:
                ((SwitchToggleListener) target).toggle.setCheckedSilent(false);
                return;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                LinearLayout linearLayout = settingsActivity.findViewById(R.id.preferences_layout);

                // Clears the rows of an earlier run first; without this, each rebuild would append
                // a second copy of every row.
                linearLayout.removeAllViewsInLayout();

                ArrayList al = new ArrayList();

                // Rows backed by a URL resource are added only when that string is non-empty, so
                // blank URL resources drop those rows; the order of adds here is the on-screen
                // order.
                SettingsEntry entry = new SettingsEntry(settingsActivity.getString(R.string.settings_viewfabulous), 1, settingsActivity.getString(R.string.settings_viewfabulous_text));
                if (!settingsActivity.getString(R.string.settings_viewfabulous_url).isEmpty()) {
                    al.add(entry);
                }
                al.add(new SettingsEntry(settingsActivity.getString(R.string.export), 2, settingsActivity.getString(R.string.export_text)));
                boolean b = false;
                TalnoNo.getInitializedInstance().biometricKeyManager.core.getClass();
                // The type 6 row appears only when this response exists and the first element of
                // its flags array is true; a null response or an empty array leaves it out.
                ExtendedMessage n = AuthServiceClient.requestWithType(60);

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
                // The description is formatted from a fixed version string and a fixed
                // epoch-millisecond timestamp, shown by DateUtils as a numeric date that includes
                // the year.
                SettingsEntry entry5 = new SettingsEntry(settingsActivity.getString(R.string.settings_appinfos), 8, settingsActivity.getString(R.string.settings_appinfos2, "2.0.42", DateUtils.formatDateTime(settingsActivity, 1742832834476L, DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR)));
                al.add(entry5);
                // The privacy policy row needs a URL that is non-empty and also does not contain a
                // fixed substring.
                if (!settingsActivity.getString(R.string.privacy_policy_url).isEmpty() && !settingsActivity.getString(R.string.privacy_policy_url).contains("examplevendor")) {
                    al.add(new SettingsEntry(settingsActivity.getString(R.string.settings_privacypolicy), 3, null));
                }
                SettingsEntry entry6 = new SettingsEntry(settingsActivity.getString(R.string.settings_licences), 7, null);
                // Gives the OSS licenses screen the same title as this row.
                OssLicensesMenuActivity.setActivityTitle(settingsActivity.getString(R.string.settings_licences));
                al.add(entry6);
                al.add(new SettingsEntry("Camera", 9, "Use highest resolution"));
                al.add(new SettingsEntry("QR scanner", 10, "Use Google ML"));
                // The diagnostics row is added only when the displaySecretMenu preference is true;
                // the default is false, so it stays hidden until that key is set.
                if (PreferenceManager.getDefaultSharedPreferences(settingsActivity).getBoolean("displaySecretMenu", false)) {
                    al.add(new SettingsEntry("Share Diagnostics", 11, null));
                }
                al.add(new SettingsEntry("Send recent logs", 12, null));

                // Each inflated item_settings row gets a title, an optional description and a
                // switch that starts INVISIBLE, which still takes its space in the row; only the
                // switch-backed cases make it VISIBLE.
                for (Iterator it = al.iterator(); it.hasNext(); ) {
                    final SettingsEntry entry7 = (SettingsEntry) it.next();
                    // Inflated with a null parent and then added, so addView supplies default
                    // layout parameters instead of ones resolved against linearLayout at inflate
                    // time.
                    View inflate = LayoutInflater.from(settingsActivity).inflate(R.layout.item_settings, null);
                    linearLayout.addView(inflate);
                    entry7.getClass();
                    TextView textView = inflate.findViewById(R.id.settings_title);
                    textView.setText(entry7.title);
                    TextView textView2 = inflate.findViewById(R.id.settings_description);
                    String string = entry7.description;
                    // A null or empty description uses GONE, so the row takes no height for the
                    // missing text.
                    if (string != null && !string.isEmpty()) {
                        textView2.setText(string);
                        textView2.setVisibility(View.VISIBLE);
                    } else {
                        textView2.setVisibility(View.GONE);
                    }
                    final ProperSwitch sw = inflate.findViewById(R.id.settings_switch);
                    sw.setVisibility(View.INVISIBLE);

                    // Read once per row and shared by the listeners built in the cases for
                    // ordinals 7 to 10.
                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(settingsActivity);
                    int type = entry7.type;
                    // Rows of type 0 get neither a click listener nor a visible switch, though
                    // none of the entries built above uses 0. For the others the case comes from
                    // ViewOwner.typeOrdinal(type), not the raw type, and each case either hands a
                    // distinct code to SettingsClickListener or builds its own listener.
                    if (type != 0) {
                        switch (ViewOwner.typeOrdinal(type)) {
                            case 0:
                                inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 0));
                                break;
                            case 1:
                                // The biometric statuses NO_HARDWARE, NONE_ENROLLED and
                                // HW_UNAVAILABLE replace the description and route
                                // clicks to a matching handler. Any other code keeps the original
                                // text and adds no click listener. The switch is set up in every
                                // case.
                                int biometricStatus = BiometricKeyManager.getBiometricStatus(settingsActivity);

                                if (biometricStatus == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                                    textView2.setText(settingsActivity.getString(R.string.network_issue_browser));
                                    textView2.setVisibility(View.VISIBLE);
                                    inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 5));
                                } else if (biometricStatus == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                                    textView2.setText(settingsActivity.getString(R.string.network_issue_server_restrictions));
                                    textView2.setVisibility(View.VISIBLE);
                                    inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 6));
                                } else if (biometricStatus == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
                                    textView2.setText(settingsActivity.getString(R.string.network_issue_isp_blocked));
                                    textView2.setVisibility(View.VISIBLE);
                                    inflate.setOnClickListener(new SettingsClickListener(settingsActivity, 7));
                                }
                                final SwitchToggleListener toggleListener = new SwitchToggleListener(settingsActivity, sw);

                                sw.setContentDescription(entry7.title);
                                sw.setChecked((TalnoNo.getInitializedInstance().biometricKeyManager.isKeyValid(settingsActivity)));
                                // The listener is attached only after setChecked, so it is not
                                // called for the initial value taken from the biometric key's
                                // validity.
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
                                // The camera switch defaults to off when its key is absent, while
                                // the QR scanner switch below defaults to on; the two get
                                // PreferenceToggleListener modes 0 and 1 respectively.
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
                                inflate.setOnClickListener(new OnCrossClickListener(sh, 1, settingsActivity));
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
        }
    }
}
