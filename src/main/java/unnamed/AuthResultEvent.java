package unnamed;

public final class AuthResultEvent implements AuthRequest {
    public SessionState flow;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
