/*
 * Switch listener that inverts one stored boolean preference and sets the switch to the new value.
 * Mode 0 uses the camera resolution key, which defaults to false; any other mode uses the scanner
 * key, which defaults to true.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.talnono.authenticator.gui.views.ProperSwitch;

public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    // Flips the stored setting and mirrors the new value on the switch
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // isChecked is ignored, so the switch must start in step with the stored value.
        // CompoundButton.setChecked calls this listener again only when the state changes, so a
        // switch that is in step causes no loop.
        switch (this.mode) {
            case 0: {
                SharedPreferences preferences = this.preferences;
                boolean enabled = !preferences.getBoolean("cameraUseHighestResolution", false);
                preferences.edit().putBoolean("cameraUseHighestResolution", enabled).apply();
                this.toggle.setChecked(enabled);
                return;
            }
            default: {
                SharedPreferences preferences = this.preferences;
                boolean enabled = !preferences.getBoolean("QRScannerUseGoogleML", true);
                preferences.edit().putBoolean("QRScannerUseGoogleML", enabled).apply();
                this.toggle.setChecked(enabled);
                return;
            }
        }
    }

    public PreferenceToggleListener(SharedPreferences preferences, ProperSwitch toggle, int mode) {
        this.mode = mode;
        this.preferences = preferences;
        this.toggle = toggle;
    }

    public final int mode;
    public final ProperSwitch toggle;
    public final SharedPreferences preferences;
}
