package unnamed;

/**
 * BooleanStateListener is an abstract class with callbacks that receive a boolean state.
 * <p>
 * Subclasses must implement `applyState`; `onStateChanged` does nothing unless overridden.
 */
public abstract class BooleanStateListener {

    /**
     * Receives a boolean state; does nothing by default.
     *
     * @param state The boolean state (true or false).
     */
    public void onStateChanged(boolean state) {
    }

    /**
     * Method to apply the given boolean state.
     *
     * @param state The boolean state to apply.
     */
    public abstract void applyState(boolean state);
}
