/*
 * A session event whose dispatch does nothing with the handler.
 */
package unnamed;

public final class SessionUpdateEvent extends SessionEvent {

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
