/*
 * Shows the second-factor step of a pending request: a PIN pad or the system biometric prompt,
 * both driven by CredentialViewModel's live data. onCreate wires the views and observers.
 * showPrompt fills in the title and account, and showUiState redraws the PIN dots and opens or
 * cancels the biometric prompt. showMessage keeps a message, with an optional seconds countdown,
 * and render then picks what is visible from the latest uiState and message. Buttons carry
 * ActionButton tags whose codes go back to handleAction, and biometric results come back through
 * BiometricCallback.
 */
package com.talnono.authenticator.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.talnono.authenticator.R;

import unnamed.ActionButton;
import unnamed.AppLog;
import unnamed.BiometricKeyManager;
import unnamed.CredentialViewModel;
import unnamed.CryptoObjectHolder;
import unnamed.DigitRunnable;
import unnamed.MessageState;
import unnamed.PinConfig;
import unnamed.PromptContent;
import unnamed.PromptState;
import unnamed.SwitchRunnable;
import unnamed.TalnoNo;
import unnamed.UiState;

/**
 * The second-factor screen: the PIN pad or the biometric prompt, as CredentialViewModel says.
 */
public class SecondFactorActivity extends AppCompatActivity {
    public CredentialViewModel viewModel;
    public BiometricKeyManager biometricKeyManager;
    /**
     * Set only on biometric success: the view model's PIN input, or a one-digit placeholder when
     * there is none.
     */
    public PinConfig pin;
    /**
     * Created in showBiometric and handed on to SwitchRunnable kind 8 once the prompt succeeds.
     */
    public CryptoObjectHolder cryptoObject;
    public BiometricPrompt biometricPrompt;
    /**
     * True while this screen's prompt is up, so showUiState neither opens a second prompt nor
     * cancels one that isn't shown.
     */
    public boolean biometricShown;
    public UiState uiState;
    /**
     * Last non-busy message; while it is non-null, render shows it and its buttons instead of the
     * uiState's.
     */
    public MessageState message;
    /**
     * Seconds still shown in the message text; tick lowers it once a second.
     */
    public int countdown;
    /**
     * A single Runnable instance, so removeCallbacks in showMessage can find and cancel the
     * pending tick.
     */
    public final Runnable tick = this::countDown;

    public TextView titleView;
    public TextView subtitleView;
    public TextView accountView;
    public TextView dotsView;
    public TextView messageView;
    public TextView progressView;
    public View pinPad;
    public Button negativeButton;
    public Button positiveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_factor);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        accountView = findViewById(R.id.account);
        dotsView = findViewById(R.id.pin_dots);
        messageView = findViewById(R.id.message);
        progressView = findViewById(R.id.progress);
        pinPad = findViewById(R.id.pin_pad);
        negativeButton = findViewById(R.id.negative_button);
        positiveButton = findViewById(R.id.positive_button);
        negativeButton.setOnClickListener(this::onAction);
        positiveButton.setOnClickListener(this::onAction);

        biometricKeyManager = TalnoNo.getInitializedInstance().biometricKeyManager;
        // The AndroidViewModelFactory supplies the Application, and the provider returns the same
        // view model after the activity is recreated.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(CredentialViewModel.class);
        // Callbacks run on the main executor, so BiometricCallback can touch views and LiveData
        // directly.
        biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricCallback());
        viewModel.promptLiveData.observe(this, value -> showPrompt((PromptState) value));
        viewModel.uiStateLiveData.observe(this, value -> showUiState((UiState) value));
        viewModel.messageLiveData.observe(this, value -> showMessage((MessageState) value));
        viewModel.progressLiveData.observe(this, value -> progressView.setText((String) value));
        viewModel.finishLiveData.observe(this, value -> finish());
        // Back does not close the screen itself; it goes to the view model as action 0, and
        // closing only happens through finishLiveData.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                viewModel.handleAction(0);
            }
        });
        // Only on a first creation, so recreating the activity does not deliver the pending
        // request twice.
        if (savedInstanceState == null) {
            // The prompt that opened this screen came before the view model listened: ask for it.
            viewModel.onAuthRequest(TalnoNo.getInitializedInstance().getPendingAuthRequest());
        }
    }

    public void showPrompt(PromptState prompt) {
        if (prompt == null) {
            return;
        }
        titleView.setText(prompt.title);
        subtitleView.setText(prompt.subtitle);
        PromptContent content = prompt.content;
        String account = null;
        if (content != null) {
            // Joins both labels with a newline when both are set and otherwise takes whichever is
            // non-null. For example, "a" and "b" give "a\nb", and two nulls clear the text.
            account = content.subtitleLabel == null ? content.titleLabel
                    : content.titleLabel == null ? content.subtitleLabel : content.titleLabel + "\n" + content.subtitleLabel;
        }
        accountView.setText(account);
        // Puts the content's icon left of the account text; null content clears it.
        accountView.setCompoundDrawablesWithIntrinsicBounds(content != null ? content.icon : null, null, null, null);
    }

    public void showUiState(UiState state) {
        if (state == null) {
            return;
        }
        uiState = state;
        progressView.setText(null);
        PromptState prompt = (PromptState) viewModel.promptLiveData.getValue();
        // The state's own title wins over the prompt's; with neither, the title stays as it was,
        // and prompt.title is never read while prompt is null.
        if (state.title != null || prompt != null) {
            titleView.setText(state.title != null ? state.title : prompt.title);
        }
        StringBuilder dots = new StringBuilder();
        // One dot per PIN digit, filled for the digits already typed. For example, length 4 and
        // digitCount 2 give two filled dots and then two hollow ones.
        for (int i = 0; i < viewModel.pinConfig.length; i++) {
            dots.append(i < state.digitCount ? '\u25CF' : '\u25CB');
        }
        dotsView.setText(dots);
        // The flag turns repeated state posts into a single prompt, and cancelAuthentication only
        // runs for a prompt this screen opened.
        if (state.showBiometric && !biometricShown) {
            showBiometric();
        } else if (!state.showBiometric && biometricShown) {
            biometricShown = false;
            biometricPrompt.cancelAuthentication();
        }
        render();
    }

    public void showMessage(MessageState state) {
        // A busy message only writes the progress line; the shown message and its countdown stay
        // as they are.
        if (state != null && state.busy) {
            progressView.setText(state.text);
            return;
        }
        message = state;
        // Drops any pending tick first, so a new message never has two countdowns running.
        messageView.removeCallbacks(tick);
        // A null state gives 0, which clears the message and starts no timer.
        countdown = state != null ? state.value : 0;
        if (countdown > 0) {
            messageView.postDelayed(tick, 1000);
        }
        render();
    }

    /**
     * A lock's seconds count down on screen; at 0 the message goes and the PIN pad is back.
     */
    public void countDown() {
        // For example, a value of 3 shows 3, then 2 and 1 a second apart. At 0 the null set here
        // reaches showMessage through the observer and clears the message.
        countdown--;
        if (countdown > 0) {
            render();
            messageView.postDelayed(tick, 1000);
        } else {
            viewModel.messageLiveData.setValue(null);
        }
    }

    /**
     * A message hides the PIN pad and brings its own buttons; without one the state's show.
     */
    public void render() {
        // The pad needs no message, a known state, and neither a biometric prompt up nor
        // biometric-only mode.
        boolean pad = message == null && uiState != null && !uiState.showBiometric && !uiState.biometricOnly;
        pinPad.setVisibility(pad ? View.VISIBLE : View.GONE);
        dotsView.setVisibility(pad ? View.VISIBLE : View.GONE);
        if (message != null) {
            // While counting down, the message text is a format pattern that receives the seconds
            // left.
            messageView.setText(countdown > 0 ? String.format(message.text, countdown) : message.text);
            bind(negativeButton, message.negative);
            bind(positiveButton, message.positive);
        } else if (uiState != null) {
            messageView.setText(uiState.detailText);
            bind(negativeButton, uiState.cancelButton);
            bind(positiveButton, uiState.fallbackButton);
        }
    }

    /**
     * The tag carries the ActionButton for onAction to read; a null action hides the button and
     * clears its tag.
     */
    public static void bind(Button button, ActionButton action) {
        button.setVisibility(action != null ? View.VISIBLE : View.GONE);
        button.setTag(action);
        if (action != null) {
            button.setText(action.label);
        }
    }

    public void onAction(View button) {
        ActionButton action = (ActionButton) button.getTag();
        // The message is cleared first, so the state that answers the action is not hidden behind
        // it.
        viewModel.messageLiveData.setValue(null);
        viewModel.handleAction(action.action);
    }

    public void onDigit(View key) {
        // Presses after the last digit are ignored. The key's tag holds the digit text, so "7"
        // gives 7, and a tag that is not a number makes parseInt throw.
        if (viewModel.pinConfig.digitCount < viewModel.pinConfig.length) {
            new DigitRunnable(viewModel, Integer.parseInt((String) key.getTag()), 0).run();
        }
    }

    public void showBiometric() {
        PromptState prompt = (PromptState) viewModel.promptLiveData.getValue();
        try {
            // A failed check, a failed key, or a missing prompt ends up in the catch, which asks
            // the view model for action 1.
            biometricKeyManager.checkError(this);
            cryptoObject = biometricKeyManager.createCryptoObject();
            BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(prompt.title)
                    .setSubtitle(prompt.subtitle)
                    .setDescription(prompt.confirmText)
                    .setNegativeButtonText(getString(R.string.sf_use_pin))
                    .build();
            // The key's Signature is used when the holder has one; otherwise its Cipher is.
            biometricPrompt.authenticate(info, cryptoObject.signature != null
                    ? new BiometricPrompt.CryptoObject(cryptoObject.signature)
                    : new BiometricPrompt.CryptoObject(cryptoObject.cipher));
            biometricShown = true;
        } catch (Exception e) {
            // No usable sensor or key: the PIN takes over.
            AppLog.error(e);
            viewModel.handleAction(1);
        }
    }

    public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            biometricShown = false;
            // The PIN state is stored before the background step that uses it starts.
            pin = viewModel.pinInput;
            if (pin == null) {
                // No PIN goes with this answer: the signing key is the credential.
                pin = new PinConfig();
                pin.length = 1;
                pin.digitCount = 1;
            }
            // The signing step runs off the main thread so this callback returns at once.
            new Thread(new SwitchRunnable(SecondFactorActivity.this, 8, cryptoObject)).start();
        }

        @Override
        public void onAuthenticationFailed() {
            // The prompt stays up; after a few misses the view model falls back.
            viewModel.onPinAttemptFailed();
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errorText) {
            AppLog.log("BiometricPrompt errorCode " + errorCode + " - " + errorText);
            biometricShown = false;
            // The user's "use PIN" or dismissal falls back to the PIN as the misses do (a first PIN
            // goes to the core without the fingerprint), or ends the flow where only biometrics can
            // answer; a system cancel leaves the screen as it is; any other error counts as a miss
            // and the prompt comes back.
            if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                // Sets the miss count the view model reads, then records one more miss.
                viewModel.pinAttempts = 3;
                viewModel.onPinAttemptFailed();
            } else if (errorCode != BiometricPrompt.ERROR_CANCELED) {
                viewModel.onPinAttemptFailed();
            }
        }
    }
}
