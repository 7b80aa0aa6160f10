/*
 * Routes a click on a settings row to one action, chosen by the kind fixed at construction. URL
 * kinds only pick a string resource and break out of the switch, so one shared line at the end
 * resolves and opens it. Every other kind does its own work and returns before that line. The
 * handler reads the activity for context, strings and starting screens, and keeps no state between
 * clicks.
 */
package unnamed;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.talnono.authenticator.R;
import com.talnono.authenticator.SettingsActivity;

/**
 * The click handlers of the settings rows, by kind: 0, 1, 8, 9 open a URL; 2 fetches the pending
 * request; 3 the licences; 4 shares the recent log; 5, 6, 7 answer a biometric status.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only the URL cases set this; every other case returns before it could be read.
        int urlId;
        switch (kind) {
            case 0:
                urlId = R.string.settings_viewfabulous_url;
                break;
            case 1:
                urlId = R.string.pp_url;
                break;
            case 2:
                // Calls run directly, so indexed task 26 executes on the click's thread with the
                // initialized instance as its only argument.
                new IndexedRunnable(26, new TalnoNo[]{TalnoNo.getInitializedInstance()}).run();
                return;
            case 3:
                activity.startActivity(new Intent(activity, OssLicensesMenuActivity.class));
                return;
            case 4:
                Intent send = new Intent(Intent.ACTION_SEND);
                // The recent log goes in as plain text; a chooser with no title lets the user pick
                // where to send it.
                send.putExtra(Intent.EXTRA_TEXT, AppLog.recent());
                send.setType("text/plain");
                activity.startActivity(Intent.createChooser(send, null));
                return;
            case 5:
                Toast.makeText(activity, R.string.network_issue_browser, Toast.LENGTH_LONG).show();
                return;
            case 6:
                // No biometric enrolled yet: open the system's enrolment (or security) settings.
                Intent enrol = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                // From API 30 the enrolment screen opens directly, limited to strong biometrics;
                // older releases keep the security-settings intent set above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    enrol = new Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_STRONG);
                }
                activity.startActivity(enrol);
                return;
            case 7:
                Toast.makeText(activity, R.string.network_issue_isp_blocked, Toast.LENGTH_LONG).show();
                return;
            case 8:
                urlId = R.string.privacy_policy_url;
                break;
            // Kind 9 lands here, and so does any kind outside 0 to 9.
            default:
                urlId = R.string.settings_tosp_url;
                break;
        }
        // Example: kind 8 reads privacy_policy_url, parses that text as a URI and starts an
        // ACTION_VIEW intent for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(urlId))));
    }
}
