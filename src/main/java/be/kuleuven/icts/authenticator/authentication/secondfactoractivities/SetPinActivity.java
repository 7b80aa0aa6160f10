/*
 * Drives PIN setup without a biometric prompt. attachCallback installs SetPinFlowCallback, which
 * shows a skip option and creates a PinFlow in state 4, shows a no-session error in state 2, and
 * finishes in states 3 and 7. It never calls handleState. storeCredential saves through the shared
 * TalnoNoHandler and reports failures to Sentry.
 */
package be.kuleuven.icts.authenticator.authentication.secondfactoractivities;

import be.kuleuven.icts.authenticator.R;
import be.kuleuven.icts.authenticator.authentication.TalnoNoHandler;

import io.sentry.Sentry;

import java.util.ArrayList;

import unnamed.Credential;
import unnamed.FlowCallback;
import unnamed.FlowContext;
import unnamed.FlowPresenter;
import unnamed.PinFlow;
import unnamed.SecondFactorActivity;

public class SetPinActivity extends SecondFactorActivity {

    @Override
    public void setLabels() {
        titleResId = R.string.talnoNoPinSetupTitle;
        negativeResId = android.R.string.cancel;
    }
    @Override
    public void storeCredential(Credential credential) {
        // The saved message appears only if fetchPushToken and save both return; otherwise the
        // exception goes to Sentry and is swallowed.
        try {
            TalnoNoHandler handler = TalnoNoHandler.getInstance();
            handler.fetchPushToken();
            handler.store.credentialStore.save(credential);
            showMessage(R.string.talnoNoPinSetupMessageSaved, true);
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }

    @Override
    public void attachCallback(FlowPresenter presenter) {
        presenter.setCallback(new SetPinFlowCallback());
    }

    public class SetPinFlowCallback extends FlowCallback {
        @Override
        public void onStateChanged(FlowContext context) {
            // dispatch on the ordinal of the flow state
            switch (context.state.ordinal()) {
                // Ordinals 0, 1, 5 and 6, which other callbacks here pass on or handle, are
                // ignored by this one.
                case 2:
                    showMessage(R.string.talnoNoPinErrorNoSession, false);
                    break;
                case 4:
                    ArrayList<SecondFactorActivity.OptionButton> options = new ArrayList<>();
                    // The skip button carries the value 1. The new PinFlow is built from the
                    // inherited pinSettings and pinMode after the options are shown, and it
                    // replaces any earlier pinFlow.
                    options.add(new SecondFactorActivity.OptionButton(R.string.talnoNoSkipButton, 1));
                    showOptions(R.string.talnoNoPinSetupDescription, false, options);
                    pinFlow = new PinFlow(SetPinActivity.this, pinSettings, pinMode, true);
                    break;
                case 3:
                case 7:
                    // authenticated is set before finish so it is already true when the activity
                    // closes.
                    authenticated = true;
                    finish();
                    break;
            }
        }
    }
}
