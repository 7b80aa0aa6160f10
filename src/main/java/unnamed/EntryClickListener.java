/*
 * Counts taps on a settings row. On the seventh tap it saves the "displaySecretMenu" flag and runs
 * a BackgroundActionRunnable on the UI thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.talnono.authenticator.SettingsActivity;

/**
 * The app-info row: seven taps turn on the hidden "Share Diagnostics" row.
 */
public final class EntryClickListener implements View.OnClickListener {
    public final SharedPreferences preferences;
    public final SettingsActivity activity;
    public int taps;

    public EntryClickListener(SettingsEntry entry, SharedPreferences preferences, SettingsActivity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        taps++;
        // Only the seventh tap acts; later taps keep counting but never trigger again.
        if (taps == 7) {
            preferences.edit().putBoolean("displaySecretMenu", true).apply();
            activity.runOnUiThread(new BackgroundActionRunnable(2, activity));
        }
    }
}
