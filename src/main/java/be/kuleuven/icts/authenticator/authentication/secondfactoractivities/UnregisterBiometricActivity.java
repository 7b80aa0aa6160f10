/*
 * Shows a biometric prompt with only a title and a negative button. On success it binds result.a
 * through the shared TalnoNoHandler's credential store and shows the login success message.
 * Rejected scans and cancel-type errors end the step through completeAuthentication, and other
 * errors call retryBiometric(false). attachCallback installs UnregisterBiometricFlowCallback,
 * which passes states 0, 1 and 5 to handleState and sets authenticated and finishes in states 3
 * and 7.
 */
package be.kuleuven.icts.authenticator.authentication.secondfactoractivities;

import android.os.Build;
import android.text.TextUtils;

import androidx.biometric.BiometricPrompt;

import be.kuleuven.icts.authenticator.R;
import be.kuleuven.icts.authenticator.authentication.TalnoNoHandler;

import io.sentry.Sentry;

import unnamed.BiometricUtils;
import unnamed.Credential;
import unnamed.FlowCallback;
import unnamed.FlowContext;
import unnamed.FlowPresenter;
import unnamed.SecondFactorActivity;
import unnamed.StringUtils;
import unnamed.Utils;

public class UnregisterBiometricActivity extends SecondFactorActivity {

    @Override
    public void setLabels() {
        titleResId = R.string.talnoNoBiometricUnregisterTitle;
        // The label for the screen is the system cancel string, while the prompt button below uses
        // the login negative string.
        negativeResId = android.R.string.cancel;
    }

    @Override
    public void buildPrompt() {
        String title = getString(R.string.talnoNoBiometricUnregisterTitle);
        // Reuses the login prompt's negative string, fetched with getString instead of getText.
        CharSequence negativeButtonText = getString(R.string.talnoNoBiometricLoginNegative);
        // Any failed check throws IllegalArgumentException, so neither promptInfo nor authCallback
        // is assigned.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        if (!BiometricUtils.isSupportedCombination(0)) {
            throw new IllegalArgumentException(StringUtils.newBuilder("Authenticator combination is unsupported on API ")
                    .append(Build.VERSION.SDK_INT).append(": ").append(String.valueOf(0)).toString());
        }
        if (TextUtils.isEmpty(negativeButtonText)) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        TextUtils.isEmpty(negativeButtonText);
        // Subtitle and description are both null, so only the title and the negative button
        // appear.
        promptInfo = new BiometricPrompt.PromptInfo(title, null, null, negativeButtonText, true, false, 0);
        authCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationFailed() {
                // A single rejected scan ends the step instead of leaving the prompt open.
                completeAuthentication();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errorText) {
                Utils.logDebug("BiometricPrompt errorCode", errorCode +" - "+ errorText);
                // Negative button, user cancel and system cancel complete the step. Any other
                // code, for example a lockout, goes to retryBiometric(false).
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED|| errorCode == BiometricPrompt.ERROR_CANCELED) {
                    completeAuthentication();
                } else {
                    retryBiometric(false);
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                try {
                    TalnoNoHandler handler = TalnoNoHandler.getInstance();
                    handler.fetchPushToken();
                    handler.store.credentialStore.bind(UnregisterBiometricActivity.this, result.a);
                    showMessage(R.string.talnoNoBiometricLoginSuccess, true);
                } catch (Exception e) {
                    // On failure the toast is shown and the activity finishes directly, without
                    // clearing retryAllowed or calling completeAuthentication as LoginActivity
                    // does.
                    Utils.showToast(UnregisterBiometricActivity.this, R.string.talnoNoBiometricFail);
                    finish();
                }
            }
        };
    }

    @Override
    public void storeCredential(Credential credential) {
        // Any exception from the handler or the save is sent to Sentry and swallowed, and the
        // saved message is skipped.
        try {
            TalnoNoHandler handler = TalnoNoHandler.getInstance();
            handler.fetchPushToken();
            handler.store.credentialStore.save(credential);
            showMessage(R.string.talnoNoCredentialSaved, true);
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }

    @Override
    public void attachCallback(FlowPresenter presenter) {
        presenter.setCallback(new UnregisterBiometricFlowCallback());
    }

    public class UnregisterBiometricFlowCallback extends FlowCallback {
        @Override
        public void onStateChanged(FlowContext context) {
            // dispatch on the ordinal of the flow state
            switch (context.state.ordinal()) {
                // State 5 is passed on without the session and alias setup that LoginActivity does
                // first.
                case 0: case 1: case 5:
                    handleState(context);
                    break;
                case 2:
                    showMessage(R.string.talnoNoErrorNoSession, false);
                    break;
                case 3:
                case 7:
                    // The flag is set before finish so it is already true when the activity
                    // closes.
                    authenticated = true;
                    finish();
                    break;
            }
        }
    }
}
