package unnamed;

/**
 * A message over the second-factor screen. value, when above 0, fills the text's number (seconds
 * of a lock); a busy message only says what is going on.
 */
public final class MessageState {
    public final String text;
    public final int value;
    public final boolean busy;
    public final ActionButton negative;
    public final ActionButton positive;

    public MessageState(String text, int value, boolean busy, ActionButton negative, ActionButton positive, UiState underneath, boolean terminal) {
        this.text = text;
        this.value = value;
        this.busy = busy;
        this.negative = negative;
        this.positive = positive;
    }
}
