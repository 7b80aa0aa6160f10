package unnamed;

public final class LoginEvent implements AuthRequest {

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
