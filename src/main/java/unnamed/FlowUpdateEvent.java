/*
 * Carries a SessionState in an AuthRequest so a flow change can travel as a request.
 */
package unnamed;

public final class FlowUpdateEvent implements AuthRequest {
    public SessionState flow;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
