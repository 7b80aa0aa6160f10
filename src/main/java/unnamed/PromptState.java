package unnamed;

/**
 * The second-factor prompt as the screen shows it; the biometric prompt takes its texts too.
 */
public final class PromptState {
    public final PromptType type;
    public final String title;
    public final String subtitle;
    public final String confirmText;
    public final String cancelText;
    public final PromptContent content;
    public final boolean allowFallback;

    public PromptState(PromptType type, String title, String subtitle, String confirmText, String cancelText, PromptContent content, boolean allowFallback) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.content = content;
        this.allowFallback = allowFallback;
    }
}
