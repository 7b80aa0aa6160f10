package unnamed;

public final class AccountCreateEvent extends AuthRequestEvent {

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
