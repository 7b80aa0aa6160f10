package unnamed;

public final class SessionUpdateEvent extends AuthRequestEvent {

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
