package unnamed;

/**
 * What the second-factor screen shows under its prompt: digits typed, the detail line, the
 * biometric prompt or the PIN pad, and its two buttons.
 */
public final class UiState {
    public final String title;
    public final int digitCount;
    public final String detailText;
    public final boolean showBiometric;
    public final ActionButton cancelButton;
    public final ActionButton fallbackButton;
    public final boolean biometricOnly;

    public UiState(String title, int digitCount, String detailText, boolean showBiometric, ActionButton cancelButton, ActionButton fallbackButton, boolean biometricOnly) {
        this.title = title;
        this.digitCount = digitCount;
        this.detailText = detailText;
        this.showBiometric = showBiometric;
        this.cancelButton = cancelButton;
        this.fallbackButton = fallbackButton;
        this.biometricOnly = biometricOnly;
    }
}
