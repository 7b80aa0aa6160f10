/*
 * Result handler that passes the value of a state 3, 4 or 5 update to its callback and reports it
 * handled. Other states and every failure return false.
 */
package unnamed;

public final class ResponseHandler implements ResultHandler {
    public ResponseHandler(ValueReceiver callback) {
        this.callback = callback;
    }

    @Override
    public final boolean handleFailure(Exception e) {
        return false;
    }

    @Override
    public final boolean handleResult(StateUpdate update) {
        int state = update.state;
        if (state != 3 && state != 4 && state != 5) {
            return false;
        } else {
            this.callback.accept(update.value);
            return true;
        }
    }

    public final ValueReceiver callback;
}
