package unnamed;

/**
 * A button of the second-factor screen; action is what CredentialViewModel.handleAction does.
 */
public final class ActionButton {
    public final String label;
    public final int action;

    public ActionButton(String label, int action) {
        this.label = label;
        this.action = action;
    }
}
