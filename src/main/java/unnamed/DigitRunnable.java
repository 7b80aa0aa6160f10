/*
 * Runnable that performs one action on a CredentialViewModel, chosen by mode and parameterised by
 * value. Mode 0 appends one PIN digit. When the PIN is complete outside setup, it is submitted.
 * During setup (isPinEntry), the first entry is checked against a blocked list and digit patterns,
 * a copy is stored and a confirmation is requested, and the second entry is then compared with
 * that copy. Mode 1 posts value as a string resource to the progress live data. Modes 2 and above
 * post a message with a cancel button.
 */
package unnamed;

import com.talnono.authenticator.R;

import java.util.Arrays;
import java.util.List;

public final class DigitRunnable implements Runnable {
    /**
     * 0 means value is a digit from 0 to 9; every other mode treats value as a string resource id.
     */
    public final int mode;
    public final CredentialViewModel owner;
    public final int value;

    @Override
    public final void run() {
        int value = this.value;
        CredentialViewModel credentialViewModel = this.owner;
        switch (this.mode) {
            case 0:
                PinConfig pinCode = credentialViewModel.pinConfig;
                // Checked before any change, so an out-of-range digit leaves pinCode untouched.
                if (value < 0 || value > 9) {
                    throw new IllegalArgumentException("Invalid digit: " + value);
                }
                int previous = pinCode.value;
                // The digit is weighted by the placeValues entry for the number of digits already
                // typed and added to the running value.
                int placeValue = PinConfig.placeValues[pinCode.digitCount];
                pinCode.value = (value * placeValue) + previous;
                pinCode.digitCount = pinCode.digitCount + 1;
                // Cleared on every digit, so an earlier error message disappears with the next
                // keypress.
                credentialViewModel.detailText = null;
                StateLiveData uiState = credentialViewModel.uiStateLiveData;
                if (pinCode.isComplete()) {
                    if (credentialViewModel.isPinEntry) {
                        PinConfig firstEntry = credentialViewModel.pinInput;
                        if (firstEntry == null) {
                            boolean rejected;
                            if (pinCode.isComplete()) {
                                int length = pinCode.length;
                                int[] placeValues = PinConfig.placeValues;
                                // The blocked list is consulted only for 4-digit PINs; other
                                // lengths start out not rejected.
                                if (length == 4) {
                                    rejected = ((List) pinCode.blockedPins).contains(Integer.valueOf(pinCode.value));
                                } else {
                                    rejected = false;
                                }
                                // Reject three equal, ascending or descending digits in a row
                                int position = 0;
                                while (true) {
                                    // Windows of three digits slide down one placeValues index per
                                    // step, so a PIN of length n gets n - 2 windows, for example 2
                                    // for a 4-digit PIN.
                                    int limit = length - 2;
                                    if (position >= limit) {
                                        break;
                                    }
                                    int code = pinCode.value;
                                    int first = code / placeValues[(length - 1) - position] % 10;
                                    int second = code / placeValues[limit - position] % 10;
                                    int third = code / placeValues[(length - 3) - position] % 10;
                                    if (first == second && second == third) {
                                        rejected = true;
                                    }
                                    // Wraps modulo 10: first digit 9, second 0, third 1 gives
                                    // (9+1)%10 == 0 and (9+2)%10 == 1, so 9-0-1 counts as
                                    // ascending.
                                    if ((first + 1) % 10 == second && (first + 2) % 10 == third) {
                                        rejected = true;
                                    }
                                    // Also wraps: digits 1, 0, 9 give (0+1)%10 == 1 and (9+2)%10
                                    // == 1, so 1-0-9 counts as descending.
                                    if (first == (second + 1) % 10 && first == (third + 2) % 10) {
                                        rejected = true;
                                    }
                                    position++;
                                }
                            } else {
                                rejected = false;
                            }
                            // On rejection pinInput stays null, so the next complete PIN is
                            // checked again as a first entry.
                            if (rejected) {
                                credentialViewModel.detailText = credentialViewModel.getStringOrNull(R.string.message_pin_previously_used);
                                credentialViewModel.setSensorStateAsync(true);
                                return;
                            }
                            // The copy gets the same fixed blocked list a fresh instance would,
                            // plus the typed value, count and length; pinCode is then reset so the
                            // confirmation starts from zero digits.
                            PinConfig copy = new PinConfig();
                            copy.blockedPins = Arrays.asList(new Integer[]{2121, 4001, 9696, 2211, 3131, 1002, 101, 852});
                            copy.value = pinCode.value;
                            copy.digitCount = pinCode.digitCount;
                            copy.length = pinCode.length;
                            credentialViewModel.pinInput = copy;
                            pinCode.value = 0;
                            pinCode.digitCount = 0;
                            credentialViewModel.title = credentialViewModel.getStringOrNull(R.string.menu_confirm_pin);
                            uiState.post(credentialViewModel.createCurrentUiState());
                            return;
                        }
                        // Matches only when both the digit count and the accumulated value equal
                        // those of the first entry; on a mismatch pinInput is kept, so later
                        // complete entries are still compared against it.
                        boolean matches = pinCode.digitCount == firstEntry.digitCount && pinCode.value == firstEntry.value;
                        if (matches) {
                            credentialViewModel.submitPin(pinCode);
                        } else {
                            credentialViewModel.detailText = credentialViewModel.getStringOrNull(R.string.message_pin_does_not_match);
                            credentialViewModel.setSensorStateAsync(true);
                        }
                    } else {
                        // Outside setup a complete PIN is submitted without the blocked-list or
                        // pattern checks.
                        credentialViewModel.submitPin(pinCode);
                    }
                    return;
                }
                // An incomplete PIN only refreshes the UI state.
                uiState.post(credentialViewModel.createCurrentUiState());
                return;
            case 1:
                credentialViewModel.progressLiveData.post(credentialViewModel.getStringOrNull(value));
                return;
            case 2:
                ActionButton cancelAction = new ActionButton(credentialViewModel.getStringOrNull(android.R.string.cancel), 0);
                // value is the message's string resource; the button reuses the platform cancel
                // label.
                credentialViewModel.messageLiveData.post(new MessageState(credentialViewModel.getStringOrNull(value), 0, false, cancelAction, null, null, true));
                return;
            // Every mode above 2 lands here. It differs from mode 2 only in that its two boolean
            // MessageState flags (busy and terminal) are swapped.
            default:
                ActionButton dismissAction = new ActionButton(credentialViewModel.getStringOrNull(android.R.string.cancel), 0);
                credentialViewModel.messageLiveData.post(new MessageState(credentialViewModel.getStringOrNull(value), 0, true, dismissAction, null, null, false));
                return;
        }
    }

    public DigitRunnable(CredentialViewModel credentialViewModel, int value, int mode) {
        this.mode = mode;
        this.owner = credentialViewModel;
        this.value = value;
    }
}
