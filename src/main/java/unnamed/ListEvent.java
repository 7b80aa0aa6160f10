package unnamed;

import java.util.ArrayList;

public final class ListEvent extends AuthRequestEvent {
    public ArrayList<UserAccount> accounts;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
