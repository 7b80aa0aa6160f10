package unnamed;

public final class AccountRemoveEvent extends AuthRequestEvent {

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
