package unnamed;

import android.widget.CompoundButton;

import androidx.biometric.BiometricManager;

import com.talnono.authenticator.SettingsActivity;
import com.talnono.authenticator.gui.views.ProperSwitch;

/**
 * The biometric switch: on asks the core to turn biometric sign-in on (kind 18), off tells it the
 * biometric key is gone (kind 13). A refused "on" puts the switch back without calling this again.
 */
public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;
    public final ProperSwitch toggle;

    public SwitchToggleListener(SettingsActivity activity, ProperSwitch toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            AuthServiceClient.requestWithType(13);
            return;
        }
        // Only a device with a strong biometric enrolled can hold the key.
        ExtendedMessage reply = null;
        if (BiometricKeyManager.getBiometricStatus(activity) == BiometricManager.BIOMETRIC_SUCCESS) {
            reply = AuthServiceClient.requestWithType(18);
        }
        if (reply == null || reply.kind != 5) {
            toggle.post(new BackgroundActionRunnable(1, this));
        }
    }
}
