/*
 * Confirms the user with a biometric prompt that shows only a title and a negative button. A
 * successful scan binds result.a through the shared TalnoNoHandler's credential store and shows
 * the success message. If that binding throws, retryAllowed is cleared, the step completes and a
 * failure toast appears. attachCallback installs VerifyFlowCallback, which passes states 0, 1 and
 * 5 to handleState and sets authenticated and finishes in states 3 and 7. storeCredential saves
 * credentials through the same handler.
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

public class VerifyActivity extends SecondFactorActivity {
    @Override
    public void setLabels() {
        titleResId = R.string.talnoNoVerifyTitle;
        negativeResId = android.R.string.cancel;
    }

    @Override
    public void buildPrompt() {
        String title = getString(R.string.talnoNoVerifyTitle);
        // The negative text is the login prompt's string, while setLabels uses the system cancel
        // string for the screen.
        CharSequence negativeButtonText = getText(R.string.talnoNoBiometricLoginNegative);
        // Any failed check throws IllegalArgumentException before promptInfo or authCallback is
        // assigned.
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
        // No subtitle and no description. The last argument is the literal 0, matching the
        // combination checked above.
        promptInfo = new BiometricPrompt.PromptInfo(title, null, null, negativeButtonText, true, false, 0);
        authCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationFailed() {
                // A single rejected scan ends the step through completeAuthentication.
                completeAuthentication();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errorText) {
                Utils.logDebug("BiometricPrompt errorCode", errorCode +" - "+ errorText);
                // Negative button, user cancel and system cancel complete the step. Every other
                // error code goes to retryBiometric(false).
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
                    // fetchPushToken runs before bind, so a failure in either one skips the
                    // success message.
                    handler.fetchPushToken();
                    handler.store.credentialStore.bind(VerifyActivity.this, result.a);
                    showMessage(R.string.talnoNoBiometricLoginSuccess, true);
                } catch (Exception e) {
                    // retryAllowed is cleared before completeAuthentication is called, so that
                    // call already sees the new value.
                    retryAllowed = false;
                    completeAuthentication();
                    Utils.showToast(VerifyActivity.this, R.string.talnoNoBiometricFail);
                }
            }
        };
    }

    @Override
    public void storeCredential(Credential credential) {
        try {
            TalnoNoHandler handler = TalnoNoHandler.getInstance();
            handler.fetchPushToken();
            // If fetchPushToken or save throws, the exception goes to Sentry and the saved message
            // is not shown.
            handler.store.credentialStore.save(credential);
            showMessage(R.string.talnoNoCredentialSaved, true);
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }

    @Override
    public void attachCallback(FlowPresenter presenter) {
        presenter.setCallback(new VerifyFlowCallback());
    }

    public class VerifyFlowCallback extends FlowCallback {
        @Override
        public void onStateChanged(FlowContext context) {
            // dispatch on the ordinal of the flow state
            switch (context.state.ordinal()) {
                // Ordinals 4 and 6 are not listed and are ignored by this callback.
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
