/*
 * Drives the second-factor credential screen. It registers for authentication events from the
 * TalnoNo singleton, turns each one into a PromptState, MessageState or UiState, and publishes
 * these through five StateLiveData fields that the screen observes. User actions come back through
 * submitPin, onPinAttemptFailed and handleAction. These either start PIN or biometric work on the
 * key manager or end the flow with AuthServiceClient.requestWithType(14). The event and error
 * handlers write shared fields such as canRetry, isPinChangeFlow, title and detailText, and
 * buildUiState reads them, so they must be set before a UiState is built. Once isFinished is set,
 * isPromptAllowed returns false, which suppresses the finish and message paths it guards.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.biometric.BiometricManager;
import androidx.lifecycle.AndroidViewModel;

import com.talnono.authenticator.R;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;

/**
 * Turns TalnoNo events into LiveData for the credential screen. The listener is added in the
 * constructor and removed in onCleared.
 */
public class CredentialViewModel extends AndroidViewModel implements AuthListener {
    public PinConfig pinInput;
    /**
     * Recomputed by handleError from authenticatorLevel; it controls both the fallback button and
     * the fourth UiState flag in buildUiState.
     */
    public boolean canRetry;
    /**
     * Set when the flow has ended by error or refusal; only the constructor sets it back to false,
     * so isPromptAllowed stays false afterwards.
     */
    public boolean isFinished;
    /**
     * Failed-attempt counter: onPinAttemptFailed raises it up to 3 before taking the fallback
     * path; submitPin and handleAction(2) reset it to 0.
     */
    public int pinAttempts;
    public boolean isPinEntry;
    /**
     * Set by requestPinFallback when no biometric path is ready; while it is true, buildUiState
     * clears the fourth UiState flag.
     */
    public boolean isPinChangeFlow;
    public boolean isLockedOut;
    /**
     * Heading passed into every UiState; onAuthRequest sets it per prompt type before handleError
     * builds the state.
     */
    public String title;
    /**
     * Attempt text produced by handleError; it is only overwritten when an error carries a
     * positive retry count, so otherwise the previous text stays.
     */
    public String detailText;
    /**
     * Latest session seen; isPromptAllowed inspects its status, and once it is set, session
     * updates with a different sessionId are ignored.
     */
    public ChallengeInfo lastResult;

    /**
     * PIN rules built in the constructor; onPinAttemptFailed also passes this object to
     * authenticate.
     */
    public final PinConfig pinConfig;

    /**
     * Holds the current PromptState; createCurrentUiState, isBiometricReady and submitPin all read
     * it back from here.
     */
    public final StateLiveData promptLiveData;
    public final StateLiveData uiStateLiveData;
    /**
     * Carries a MessageState when a message with buttons must be shown, or null once handleError
     * has nothing to report.
     */
    public final StateLiveData messageLiveData;
    public final StateLiveData progressLiveData;
    /**
     * Set to true whenever the flow should close the screen.
     */
    public final StateLiveData finishLiveData;

    public CredentialViewModel(Application application) {
        super(application);

        pinConfig = new PinConfig();
        pinConfig.blockedPins = Arrays.asList(2121, 4001, 9696, 2211, 3131, 1002, 101, 852);
        pinConfig.length = 4;

        promptLiveData = new StateLiveData();
        uiStateLiveData = new StateLiveData();
        messageLiveData = new StateLiveData();
        progressLiveData = new StateLiveData();
        finishLiveData = new StateLiveData();
        isFinished = false;

        TalnoNo.getInitializedInstance().addListener(this);
    }

    @Override
    public final void onCleared() {
        TalnoNo.getInitializedInstance().removeListener(this);
    }

    @Override
    public final void onAuthRequest(AuthRequest request) {
        // A null request can only finish the screen, and only while a prompt is still allowed; the
        // instanceof checks below are false for null.
        if (request == null && isPromptAllowed()) {
            finishLiveData.setValue(true);
        }

        if (request instanceof SecondFactorEvent) {
            SecondFactorEvent result = (SecondFactorEvent) request;
            // Stored before any branching, so an event with a null session also resets the
            // sessionId filter used for SessionUpdateEvent.
            lastResult = result.session;
            ErrorInfo errorInfo = result.secondFactorInfo;

            // A stopped event or error code 4 ends the prompt: the sensor is switched off and the
            // screen closes, except that a stop arriving after prompts are no longer allowed shows
            // nothing and closes nothing.
            if (result.stopped || (errorInfo != null && errorInfo.code == 4)) {
                setSensorStateAsync(false);

                if (errorInfo != null && errorInfo.code == 4 && errorInfo.type == PromptType.BIOMETRICS_ADD) {
                    showMessageAsync(R.string.sf_fingerprint_not_added);
                }

                if (result.stopped) {
                    if (isPromptAllowed()) {
                        showMessageAsync(R.string.sf_ended);
                        finishLiveData.setValue(true);
                    }
                } else {
                    // Code 4 without a stop closes the screen whether or not a prompt is still
                    // allowed.
                    finishLiveData.setValue(true);
                }
            } else {
                // Builds the PromptState for the prompt type; a null type or an ordinal outside 0
                // to 5 publishes a null state.
                PromptState state = null;
                PromptType promptType = errorInfo != null ? errorInfo.type : null;

                if (promptType != null) {
                    switch (promptType.ordinal()) {
                        case 0:
                            // Without an enabled session, only a generic identity confirmation is
                            // shown; otherwise the login prompt carries server and account
                            // details.
                            if (result.session == null || !result.session.enabled) {
                                state = new PromptState(
                                        promptType,
                                        getStringOrNull(R.string.sf_confirm_identity),
                                        null,
                                        getStringOrNull(R.string.sf_confirm_identity),
                                        getStringOrNull(R.string.sf_cancel),
                                        null,
                                        result.secondFactorInfo.locked
                                );
                            } else {
                                String title = getStringOrNull(R.string.sf_login_title);
                                String subtitle = getStringOrNull(R.string.sf_login_subtitle);
                                String confirmText = getStringOrNull(R.string.sf_login_confirm);
                                String negativeButton = getStringOrNull(R.string.sf_cancel);
                                PromptContent content = null;

                                // result.account.extension is dereferenced whenever the header is
                                // present.
                                if (result.session != null && result.session.account != null) {
                                    Drawable icon = null;
                                    // The server logo arrives as raw bytes; any failure to decode
                                    // them, including a value of another type, leaves the icon
                                    // null.
                                    ValueHolder iconHolder = result.session.server.logo;
                                    if (iconHolder != null) {
                                        try {
                                            byte[] bytes = (byte[]) iconHolder.value;
                                            icon = Drawable.createFromStream(new ByteArrayInputStream(bytes), "");
                                        } catch (Exception ignored) {
                                        }
                                    }

                                    String serverName = result.session.server.label;
                                    String accountName = result.session.account.displayName;
                                    String titleLabel;
                                    // Each formatted label falls back to null if formatting
                                    // throws, so a missing resource cannot stop the prompt from
                                    // being built.
                                    try {
                                        titleLabel = getApplication().getString(R.string.sf_server_format, serverName);
                                    } catch (Exception e) {
                                        titleLabel = null;
                                    }
                                    String subtitleLabel;
                                    try {
                                        subtitleLabel = getApplication().getString(R.string.sf_account_format, result.session.account.displayName);
                                    } catch (Exception e) {
                                        subtitleLabel = null;
                                    }
                                    String contentTitle = serverName;

                                    // Announce data overrides the server values only where it
                                    // supplies something: a non-null logo, or a non-empty title or
                                    // detail; a JSON error keeps the earlier value.
                                    if (result.session.announceInfo != null) {
                                        ProviderRecord data = result.session.announceInfo;

                                        Drawable jsonIcon = data.getLogoDrawable();
                                        if (jsonIcon != null) {
                                            icon = jsonIcon;
                                        }
                                        try {
                                            // A title such as "Bank" becomes both the title label
                                            // and the content title, while a detail replaces both
                                            // the account name and the subtitle label.
                                            String jsonTitle = ViewOwner.getJsonString(data, "title");
                                            if (jsonTitle != null && !jsonTitle.isEmpty()) {
                                                titleLabel = jsonTitle;
                                                contentTitle = jsonTitle;
                                            }
                                        } catch (JSONException ignored) {
                                        }
                                        try {
                                            String jsonSubtitle = ViewOwner.getJsonString(data, "detail");
                                            if (jsonSubtitle != null && !jsonSubtitle.isEmpty()) {
                                                accountName = jsonSubtitle;
                                                subtitleLabel = jsonSubtitle;
                                            }
                                        } catch (JSONException ignored) {
                                        }
                                    }

                                    // Argument order is icon, title, detail, title label, subtitle
                                    // label, matching PromptContent's five-value constructor.
                                    content = new PromptContent(icon, contentTitle, accountName, titleLabel, subtitleLabel);
                                }

                                state = new PromptState(
                                        promptType,
                                        title,
                                        subtitle,
                                        confirmText,
                                        negativeButton,
                                        content,
                                        result.secondFactorInfo.locked
                                );
                            }
                            break;
                        case 1:
                            state = new PromptState(
                                    promptType,
                                    getStringOrNull(R.string.sf_choose_pin),
                                    null,
                                    getStringOrNull(R.string.sf_choose_pin),
                                    getStringOrNull(android.R.string.cancel),
                                    null,
                                    result.secondFactorInfo.locked
                            );
                            break;
                        case 2:
                            state = new PromptState(
                                    promptType,
                                    getStringOrNull(R.string.sf_fingerprint_add),
                                    null,
                                    getStringOrNull(R.string.sf_fingerprint_add),
                                    getStringOrNull(android.R.string.cancel),
                                    new PromptContent(null, null, null, getStringOrNull(R.string.sf_fingerprint_label), null),
                                    result.secondFactorInfo.locked
                            );
                            break;
                        case 3:
                            state = new PromptState(
                                    promptType,
                                    getStringOrNull(R.string.sf_fingerprint_remove),
                                    null,
                                    getStringOrNull(R.string.sf_fingerprint_remove),
                                    getStringOrNull(R.string.sf_cancel),
                                    null,
                                    result.secondFactorInfo.locked
                            );
                            break;
                        // Ordinals 4 and 5 share the change-PIN wording; they differ only in the
                        // handling after the state is published.
                        case 4:
                        case 5:
                            state = new PromptState(
                                    promptType,
                                    getStringOrNull(R.string.sf_change_pin),
                                    null,
                                    getStringOrNull(R.string.sf_change_pin),
                                    getStringOrNull(R.string.sf_cancel),
                                    null,
                                    result.secondFactorInfo.locked
                            );
                            break;
                        default:
                            state = null;
                            break;
                    }
                }

                // Published even when null, so an unrecognised type clears the previous prompt.
                promptLiveData.setValue(state);

                if (errorInfo != null) {
                    // Error code 3 ends the flow: isFinished is set, so later session updates
                    // neither finish nor show a second error.
                    if (errorInfo.code == 3) {
                        isFinished = true;
                        setSensorStateAsync(false);
                        showErrorAsync(R.string.sf_error_request_over);
                    } else {
                        // Action id 0, which handleAction treats as cancelSensor(true).
                        ActionButton cancelButton = new ActionButton(getStringOrNull(android.R.string.cancel), 0);

                        // A null type takes the default branch.
                        switch (promptType != null ? promptType.ordinal() : -1) {
                            case 1:
                                // Code 0 on this prompt is not a failure: it shows the choose-PIN
                                // text with only a continue button (action 1) and no cancel.
                                if (errorInfo.code == 0) {
                                    isPinEntry = true;
                                    canRetry = false;
                                    ActionButton retryButton = new ActionButton(getStringOrNull(R.string.sf_continue), 1);
                                    String errorText = getStringOrNull(R.string.sf_choose_pin_text);
                                    UiState newState = buildUiState(state);
                                    messageLiveData.setValue(new MessageState(errorText, 0, false, null, retryButton, newState, false));
                                } else {
                                    handleError(errorInfo);
                                }
                                break;
                            case 2:
                                // A locked state, a nonzero code or an authenticatorLevel of 0
                                // skips the offer and goes straight to handleError.
                                if (!errorInfo.locked) {
                                    title = getStringOrNull(R.string.sf_fingerprint_add_title);
                                    if (errorInfo.code == 0 && errorInfo.authenticatorLevel != 0) {
                                        isPinEntry = false;
                                        canRetry = true;
                                        ActionButton retryButton = new ActionButton(getStringOrNull(R.string.sf_continue), 2);
                                        String errorText = getStringOrNull(R.string.sf_fingerprint_add_text);
                                        UiState newState = buildUiState(state);
                                        messageLiveData.setValue(new MessageState(errorText, 0, false, cancelButton, retryButton, newState, false));
                                    } else {
                                        handleError(errorInfo);
                                    }
                                } else {
                                    handleError(errorInfo);
                                }
                                break;
                            case 4:
                                // Each remaining type sets the heading and the PIN-entry flag
                                // before handleError, because handleError ends by building a
                                // UiState from these fields.
                                title = getStringOrNull(R.string.sf_current_pin_title);
                                isPinEntry = false;
                                canRetry = errorInfo.authenticatorLevel != 0;
                                handleError(errorInfo);
                                break;
                            case 5:
                                title = getStringOrNull(R.string.sf_new_pin_title);
                                isPinEntry = true;
                                canRetry = false;
                                handleError(errorInfo);
                                break;
                            default:
                                isPinEntry = false;
                                handleError(errorInfo);
                                break;
                        }
                    }
                }
            }
        }

        if (request instanceof SessionUpdateEvent) {
            SessionEvent eventRequest = (SessionUpdateEvent) request;

            // The first update is accepted when no session is known yet; after that, updates for a
            // different session are ignored.
            if (lastResult == null || eventRequest.session.sessionId == lastResult.sessionId) {
                lastResult = eventRequest.session;

                // A still-allowed prompt closes the screen; otherwise the request-over error is
                // shown once, guarded by isFinished.
                if (isPromptAllowed()) {
                    finishLiveData.setValue(true);
                } else if (!isFinished) {
                    isFinished = true;
                    showErrorAsync(R.string.sf_error_request_over);
                }
            }
        }
    }

    /**
     * Formats with three integer arguments; any exception, such as a missing resource, yields null
     * instead of propagating.
     */
    public final String getStringWithArgs(int id, int arg1, int arg2, int arg3) {
        try {
            return getApplication().getString(id, arg1, arg2, arg3);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Ends the second-factor request: it logs, sends request type 14 to AuthServiceClient,
     * optionally shows the ended message and always publishes finish.
     */
    public final void cancelSensor(boolean showResult) {
        AppLog.log("sf cancel");
        TalnoNo.getInitializedInstance().biometricKeyManager.core.getClass();
        AuthServiceClient.requestWithType(14);

        if (showResult) {
            showMessageAsync(R.string.sf_ended);
        }

        finishLiveData.setValue(true);
    }

    /**
     * Applies the same null-on-exception rule as getStringWithArgs, so prompts are built with null
     * text rather than failing.
     */
    public final String getStringOrNull(int id) {
        try {
            return getApplication().getString(id);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the prompt currently published; a null prompt is accepted and gives the platform cancel
     * label.
     */
    public final UiState createCurrentUiState() {
        return buildUiState((PromptState) promptLiveData.getValue());
    }

    public final UiState buildUiState(PromptState promptState) {
        // The prompt's own cancel text takes priority over the platform cancel label when present.
        ActionButton cancelButton = new ActionButton(getStringOrNull(android.R.string.cancel), 0);
        if (promptState != null && promptState.cancelText != null) {
            cancelButton = new ActionButton(promptState.cancelText, 0);
        }

        ActionButton fallbackButton = null;
        // The use-fingerprint button (action 2) is offered only while retry is allowed, the user
        // is not locked out, and the prompt is not a biometric-add prompt.
        if (canRetry && !isLockedOut && (promptState == null || promptState.type != PromptType.BIOMETRICS_ADD)) {
            fallbackButton = new ActionButton(getStringOrNull(R.string.sf_use_fingerprint), 2);
        }

        // isBiometricReady reads the UiState already published, so the last flag reflects the
        // previous UiState and is false before the first one.
        return new UiState(
                title,
                pinConfig.digitCount,
                detailText,
                canRetry && !isPinChangeFlow && !isLockedOut,
                cancelButton,
                fallbackButton,
                isBiometricReady()
        );
    }

    /**
     * Returns false after the flow has finished and true when no session is known yet; otherwise
     * it is false only for status 4 stopped by USER_INTERACTION_ERROR.
     */
    public final boolean isPromptAllowed() {
        if (isFinished) {
            return false;
        }

        if (lastResult == null) {
            return true;
        }

        return lastResult.status != 4 || lastResult.stopReason != StopReason.USER_INTERACTION_ERROR;
    }

    /**
     * True for a biometric-add prompt whose previous UiState showed biometrics, or for a
     * PIN_CHANGE_VERIFY prompt that allows fallback; false while either LiveData is empty.
     */
    public final boolean isBiometricReady() {
        PromptState promptState = (PromptState) promptLiveData.getValue();
        UiState uiState = (UiState) uiStateLiveData.getValue();

        if (promptState == null || uiState == null) {
            return false;
        }

        return (promptState.type == PromptType.BIOMETRICS_ADD && uiState.showBiometric)
                || (promptState.type == PromptType.PIN_CHANGE_VERIFY && promptState.allowFallback);
    }

    /**
     * Requires a published prompt, since requireNonNull throws otherwise. busyTextId picks the
     * text shown while authenticate runs, and -1 marks the case where no authentication is
     * started.
     */
    public final void submitPin(PinConfig captured) {
        PromptState promptState = (PromptState) promptLiveData.getValue();
        Objects.requireNonNull(promptState);
        int busyTextId;

        switch (promptState.type.ordinal()) {
            case 1:
                TalnoNo talnoNo = TalnoNo.getInitializedInstance();
                Context context = getApplication().getApplicationContext();
                BiometricKeyManager biometricKeyManager = talnoNo.biometricKeyManager;
                int keyStatus = BiometricKeyManager.getBiometricStatus(context);

                // On ordinal 1 with biometrics enabled and available, the PIN is not sent;
                // instead, attempts are reset, retry is offered and the UI is refreshed.
                if (biometricKeyManager.biometricEnabled && keyStatus == BiometricManager.BIOMETRIC_SUCCESS) {
                    pinAttempts = 0;
                    isPinChangeFlow = false;
                    canRetry = true;
                    uiStateLiveData.setValue(createCurrentUiState());
                    busyTextId = -1;
                } else {
                    busyTextId = R.string.sf_saving_pin;
                }
                break;
            case 2:
                busyTextId = R.string.sf_turning_on_fingerprint;
                break;
            case 5:
                busyTextId = R.string.sf_saving_new_pin;
                break;
            default:
                busyTextId = R.string.sf_checking_pin;
                break;
        }

        if (busyTextId != -1) {
            try {
                AppLog.log("sf input pin");
                TalnoNo.getInitializedInstance().biometricKeyManager.authenticate(captured);
                showPinAsync(busyTextId);
            } catch (Exception e) {
                AppLog.error(e);
                isFinished = true;
                AppLog.log("sf cancel");
                TalnoNo.getInitializedInstance().biometricKeyManager.core.getClass();
                AuthServiceClient.requestWithType(14);
                showErrorAsync(R.string.sf_error_pin_refused);
            }
        }
    }

    /**
     * which is a button's action id: 1 asks for the PIN fallback, 2 turns the sensor off and
     * returns to a fresh UI with attempts reset, and anything else cancels with the ended message.
     */
    public final void handleAction(int which) {
        switch (which) {
            case 1:
                requestPinFallback();
                break;
            case 2:
                setSensorStateAsync(false);
                pinAttempts = 0;
                isPinChangeFlow = false;
                uiStateLiveData.setValue(createCurrentUiState());
                break;
            default:
                cancelSensor(true);
                break;
        }
    }

    /**
     * Each call starts its own thread, so two rapid calls have no guaranteed order.
     */
    public final void setSensorStateAsync(boolean enabled) {
        new Thread(new BooleanTask(2, this, enabled)).start();
    }

    public final void onPinAttemptFailed() {
        int attempts = pinAttempts;
        // While pinAttempts is 0, 1 or 2 the counter grows and the UI refreshes; a failure
        // reported when it already reads 3 takes the other path, so the fourth failure in a row
        // reaches it.
        if (attempts < 3) {
            pinAttempts = attempts + 1;
            uiStateLiveData.setValue(createCurrentUiState());
        } else {
            PromptState promptState = (PromptState) promptLiveData.getValue();
            Objects.requireNonNull(promptState);
            // On a first PIN setup, the view model's own pinConfig, not a captured PIN, is sent to
            // authenticate.
            if (promptState.type == PromptType.FIRST_SET) {
                try {
                    AppLog.log("sf input pin");
                    TalnoNo.getInitializedInstance().biometricKeyManager.authenticate(pinConfig);
                    showPinAsync(R.string.sf_saving_pin);
                } catch (Exception e) {
                    AppLog.error(e);
                    isFinished = true;
                    AppLog.log("sf cancel");
                    TalnoNo.getInitializedInstance().biometricKeyManager.core.getClass();
                    AuthServiceClient.requestWithType(14);
                    showErrorAsync(R.string.sf_error_pin_refused);
                }
            } else {
                requestPinFallback();
            }
        }
    }

    /**
     * Turns an ErrorInfo into either a message with buttons or an updated UiState. The message is
     * the generic error for a non-silent nonzero code, replaced by the locked text when locked,
     * and replaced again by a countdown when timeoutMillis gives at least one second; for example,
     * 4500 ms gives a countdown of 4.
     */
    public final void handleError(ErrorInfo errorInfo) {
        setSensorStateAsync(false);
        canRetry = errorInfo.authenticatorLevel != 0;
        int code = errorInfo.code;
        int messageId;
        if (code != 0 && !errorInfo.silent) {
            messageId = R.string.sf_error_generic;
        } else {
            messageId = 0;
        }
        if (errorInfo.locked) {
            messageId = R.string.sf_locked;
        }
        int remainingTime = (int) (errorInfo.timeoutMillis / 1000);
        int messageValue;
        if (remainingTime > 0) {
            messageId = R.string.sf_locked_countdown;
            messageValue = remainingTime;
        } else {
            messageValue = 0;
        }
        if (messageId > 0) {
            ActionButton cancelButton = new ActionButton(getStringOrNull(android.R.string.cancel), 0);
            ActionButton fallbackButton = new ActionButton(getStringOrNull(R.string.sf_use_fingerprint), 2);
            // The fallback button appears only for code 0 or silent errors, and only while retry
            // is allowed.
            ActionButton shownFallback = errorInfo.code != 0 && !errorInfo.silent || !canRetry ? null : fallbackButton;
            messageLiveData.setValue(new MessageState(getStringOrNull(messageId), messageValue, false, cancelButton, shownFallback, createCurrentUiState(), false));
            return;
        }
        // With no message, a positive retryCount shows the next attempt number: retryCount 1 with
        // maxAttempts 5 formats attempt 2 of 5, along with the remaining seconds.
        int attempt = errorInfo.retryCount;
        if (attempt > 0) {
            if (code == 0) {
                attempt++;
                detailText = getStringWithArgs(R.string.sf_wrong_pin_attempt, attempt, errorInfo.maxAttempts, remainingTime);
            } else {
                attempt++;
                detailText = getStringWithArgs(R.string.sf_error_attempt, attempt, errorInfo.maxAttempts, remainingTime);
            }
        }
        // Clears any message before the refreshed UiState is pushed, so the screen returns to
        // input.
        messageLiveData.setValue(null);
        uiStateLiveData.setValue(createCurrentUiState());
    }

    /**
     * The three show methods differ only in the mode number given to DigitRunnable; each starts a
     * new thread.
     */
    public final void showMessageAsync(int id) {
        new Thread(new DigitRunnable(this, id, 1)).start();
    }

    public final void showPinAsync(int id) {
        new Thread(new DigitRunnable(this, id, 3)).start();
    }

    public final void showErrorAsync(int id) {
        new Thread(new DigitRunnable(this, id, 2)).start();
    }

    /**
     * If biometrics are ready, the flow is cancelled without the ended message; otherwise the UI
     * switches to the PIN-change flow, which clears the fourth UiState flag.
     */
    public final void requestPinFallback() {
        if (isBiometricReady()) {
            cancelSensor(false);
        } else {
            isPinChangeFlow = true;
            uiStateLiveData.setValue(createCurrentUiState());
        }
    }

    /**
     * The biometric answer could not be handed to the SDK: the flow ends as a failed PIN submit does.
     */
    public final void showError() {
        // Marking the flow finished first means later session updates do not show a second error.
        isFinished = true;
        AppLog.log("sf cancel");
        AuthServiceClient.requestWithType(14);
        showErrorAsync(R.string.sf_error_pin_refused);
    }

}
