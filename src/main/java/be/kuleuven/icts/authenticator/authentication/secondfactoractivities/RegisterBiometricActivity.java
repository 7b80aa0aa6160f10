/*
 * Runs a biometric enrolment step. buildPrompt prepares a prompt with a title, a subtitle and a
 * cancel button, and a successful scan binds result.a through the shared TalnoNoHandler's
 * credential store and then completes authentication. Unlike the login variant, a rejected scan or
 * a cancel finishes the activity at once, and other errors call retryBiometric(true).
 * attachCallback installs RegisterBiometricFlowCallback, which passes states 0, 1 and 5 to
 * handleState, offers a skip button in state 6, and toasts and finishes in state 3.
 */
package be.kuleuven.icts.authenticator.authentication.secondfactoractivities;

import android.os.Build;
import android.text.TextUtils;

import androidx.biometric.BiometricPrompt;

import be.kuleuven.icts.authenticator.R;
import be.kuleuven.icts.authenticator.authentication.TalnoNoHandler;

import io.sentry.Sentry;

import java.util.ArrayList;

import unnamed.BiometricUtils;
import unnamed.Credential;
import unnamed.FlowCallback;
import unnamed.FlowContext;
import unnamed.FlowPresenter;
import unnamed.SecondFactorActivity;
import unnamed.StringUtils;
import unnamed.Utils;

public class RegisterBiometricActivity extends SecondFactorActivity {
    @Override
    public void setLabels() {
        titleResId = R.string.talnoNoBiometricRegisterTitle;
        negativeResId = android.R.string.cancel;
        // Unlike the other activities here, this one also sets a message resource next to the
        // title and negative labels.
        messageResId = R.string.talnoNoBiometricRegisterMessage;
    }

    @Override
    public void buildPrompt() {
        // The prompt title uses the same string resource as titleResId in setLabels.
        String title = getString(R.string.talnoNoBiometricRegisterTitle);
        String subtitle = getString(R.string.talnoNoBiometricRegisterDescription);
        CharSequence negativeButtonText = getText(android.R.string.cancel);
        // Any failed check throws IllegalArgumentException before promptInfo, authCallback or
        // biometricRequested are assigned.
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
        // The register description goes in the subtitle slot and the description slot is null. The
        // last argument is the literal 0, the same value as the combination checked above.
        promptInfo = new BiometricPrompt.PromptInfo(title, subtitle, null, negativeButtonText, true, false, 0);
        authCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationFailed() {
                // A rejected scan finishes the activity directly, without calling
                // completeAuthentication.
                finish();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errorText) {
                Utils.logDebug("BiometricPrompt errorCode", errorCode +" - "+ errorText);
                // ERROR_CANCELED is not in this list, so a system cancel goes to
                // retryBiometric(true) instead of finishing.
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                    finish();
                } else {
                    retryBiometric(true);
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                try {
                    TalnoNoHandler handler = TalnoNoHandler.getInstance();
                    handler.fetchPushToken();
                    handler.store.credentialStore.bind(RegisterBiometricActivity.this, result.a);
                    // Success completes authentication without a message. If fetchPushToken or
                    // bind throws, the exception only goes to Sentry: there is no toast, no finish
                    // and no completeAuthentication.
                    completeAuthentication();
                } catch (Exception e) {
                    Sentry.captureException(e);
                }
            }
        };
        // Reset last, after both prompt fields are assigned. If a check above throws, it keeps its
        // old value.
        biometricRequested = false;
    }

    @Override
    public void storeCredential(Credential credential) {
        try {
            TalnoNoHandler handler = TalnoNoHandler.getInstance();
            handler.fetchPushToken();
            handler.store.credentialStore.save(credential);
            // The message is shown only when save returns; any exception goes to Sentry instead.
            showMessage(R.string.talnoNoBiometricRegisterMessageSaved, true);
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }

    @Override
    public void attachCallback(FlowPresenter presenter) {
        presenter.setCallback(new RegisterBiometricFlowCallback());
    }

    public class RegisterBiometricFlowCallback extends FlowCallback {

        @Override
        public void onStateChanged(FlowContext context) {
            // dispatch on the ordinal of the flow state
            switch (context.state.ordinal()) {
                // State 5 goes to handleState here without the account lookup that the login
                // callback does first.
                case 0: case 1: case 5:
                    handleState(context);
                    break;
                case 2:
                    showMessage(R.string.talnoNoErrorNoSession, false);
                    break;
                case 3:
                    authenticated = true;
                    // The toast uses the application context because finish closes this activity
                    // right after.
                    Utils.showToast(getApplicationContext(), R.string.talnoNoRegistrationSuccess);
                    finish();
                    break;
                case 6:
                    // State 6 offers a single option button: the skip label paired with the value
                    // 2. SetPinActivity pairs the same label with 1.
                    ArrayList<SecondFactorActivity.OptionButton> options = new ArrayList<>();
                    options.add(new SecondFactorActivity.OptionButton(R.string.talnoNoSkipButton, 2));
                    showOptions(R.string.talnoNoBiometricRegisterOptions, false, options);
                    break;
                case 7:
                    // State 7 sets the flag and finishes like state 3, but without the success
                    // toast.
                    authenticated = true;
                    finish();
                    break;
            }
        }
    }
}
