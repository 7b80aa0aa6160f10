/*
 * Session event carrying a token holder; dispatch leaves the handler uncalled.
 */
package unnamed;

public final class TokenResultEvent extends SessionEvent {
    public ValueHolder token;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
