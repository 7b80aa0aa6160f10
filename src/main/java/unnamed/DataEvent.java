package unnamed;

public final class DataEvent extends AuthRequestEvent {
    public ValueHolder token;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
