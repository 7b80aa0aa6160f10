/*
 * A session event whose dispatchTo does nothing, so no handler is called.
 */
package unnamed;

public final class AccountCreateEvent extends SessionEvent {

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
