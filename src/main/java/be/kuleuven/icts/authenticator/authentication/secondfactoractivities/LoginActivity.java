/*
 * Runs a biometric login step for one account on top of SecondFactorActivity. setLabels supplies
 * the screen labels, buildPrompt fills the inherited promptInfo and authCallback, and
 * attachCallback installs LoginFlowCallback on the flow presenter. As the presenter reports
 * states, the callback stores the session and the first account's alias, posts the icon and names
 * to the UI, and passes most states to the inherited handleState. A successful scan binds result.a
 * through the shared TalnoNoHandler's credential store, and storeCredential saves credentials
 * through the same handler.
 */
package be.kuleuven.icts.authenticator.authentication.secondfactoractivities;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.biometric.BiometricPrompt;

import be.kuleuven.icts.authenticator.R;
import be.kuleuven.icts.authenticator.authentication.TalnoNoHandler;

import io.sentry.Sentry;

import unnamed.AccountInfoUpdater;
import unnamed.BiometricUtils;
import unnamed.Credential;
import unnamed.FlowCallback;
import unnamed.FlowContext;
import unnamed.FlowPresenter;
import unnamed.SecondFactorActivity;
import unnamed.StringUtils;
import unnamed.Utils;

public class LoginActivity extends SecondFactorActivity {

    /**
     * Passed as the last PromptInfo argument in buildPrompt, in the place where the other
     * activities here pass a literal 0.
     */
    public static final int                defaultMode = 0;
    /**
     * Alias of the first account in the flow context, set in state 5 and formatted into the prompt
     * description. A local variable with the same name in onStateChanged hides it, so that method
     * reads it through LoginActivity.this.
     */
    public String accountName;

    @Override
    public void setLabels() {
        // Only the title and negative labels are set here; messageResId is not touched.
        titleResId = R.string.talnoNoLoginTitle;
        negativeResId = R.string.talnoNoLoginNegative;
    }

    @Override
    public void buildPrompt() {
        // Subtitle and description read session and accountName, which the callback sets in state
        // 5, so this method must not run before that state while session is still unset.
        CharSequence title = getText(R.string.talnoNoBiometricLoginTitle);
        String subtitle = getString(R.string.talnoNoBiometricLoginSubtitle, session.account.info.name);
        String description = getString(R.string.talnoNoBiometricLoginDescription, accountName);
        CharSequence negativeButtonText = getText(R.string.talnoNoBiometricLoginNegative);
        // Any failed check throws IllegalArgumentException out of buildPrompt, so neither
        // promptInfo nor authCallback is assigned in that case.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        // The combination checked is the literal 0, the same value as defaultMode. The message
        // adds the SDK level and that value, for example "Authenticator combination is unsupported
        // on API 30: 0".
        if (!BiometricUtils.isSupportedCombination(0)) {
            throw new IllegalArgumentException(StringUtils.newBuilder("Authenticator combination is unsupported on API ")
                    .append(Build.VERSION.SDK_INT).append(": ").append(String.valueOf(0)).toString());
        }
        if (TextUtils.isEmpty(negativeButtonText)) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        TextUtils.isEmpty(negativeButtonText);
        promptInfo = new BiometricPrompt.PromptInfo(title, subtitle, description, negativeButtonText, true, false, defaultMode);
        authCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationFailed() {
                // A single rejected scan ends the step through completeAuthentication instead of
                // leaving the prompt open for another try.
                completeAuthentication();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errorText) {
                Utils.logDebug("BiometricPrompt errorCode", errorCode +" - "+ errorText);
                // Negative button, user cancel and system cancel all end the step. Every other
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
                    // fetchPushToken runs before bind, so if either one throws, the success
                    // message is skipped and the catch below runs.
                    handler.fetchPushToken();
                    handler.store.credentialStore.bind(LoginActivity.this, result.a);
                    showMessage(R.string.talnoNoBiometricLoginSuccess, true);
                } catch (Exception e) {
                    // retryAllowed is cleared before completeAuthentication is called, so that
                    // call already sees the new value; the toast comes last.
                    retryAllowed = false;
                    completeAuthentication();
                    Utils.showToast(LoginActivity.this, R.string.talnoNoBiometricFail);
                }
            }
        };
    }

    @Override
    public void storeCredential(Credential credential) {
        // Any exception from the handler or the save is sent to Sentry and swallowed, so the saved
        // message appears only when the save completes.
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
        presenter.setCallback(new LoginFlowCallback());
    }

    public class LoginFlowCallback extends FlowCallback {
        @Override
        public void onStateChanged(FlowContext context) {
            // dispatch on the ordinal of the flow state
            switch (context.state.ordinal()) {
                // States 0 and 1 go straight to handleState. Ordinals that are not listed, such as
                // 4 and 6, are ignored by this callback.
                case 0: case 1:
                    handleState(context);
                    break;
                case 2:
                    showMessage(R.string.talnoNoErrorNoSession, false);
                    break;
                case 5:
                    // State 5 must come before buildPrompt uses these fields. It keeps the session
                    // and takes the alias of account 0; an empty accounts list would throw here.
                    session = context.session;
                    accountName = context.accounts.get(0).info.alias;
                    Drawable icon = Utils.loadIcon(session.account.info.icon);
                    // This local hides the field of the same name. The next line reads the field
                    // explicitly, so the updater gets the account's name and the alias as separate
                    // values.
                    String accountName = session.account.info.name;
                    String alias = LoginActivity.this.accountName;
                    // The icon, name and alias are posted through runOnUiThread before handleState
                    // runs for this state.
                    runOnUiThread(new AccountInfoUpdater(LoginActivity.this, icon, accountName, alias));
                    handleState(context);
                    break;
                case 3:
                case 7:
                    // States 3 and 7 set the inherited authenticated flag before finish, so the
                    // flag is already true when the activity closes.
                    authenticated = true;
                    finish();
                    break;
            }
        }

    }

}
