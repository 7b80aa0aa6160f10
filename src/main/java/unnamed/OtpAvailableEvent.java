/*
 * A session event carrying accounts; dispatching it leaves the handler untouched.
 */
package unnamed;

import java.util.ArrayList;

public final class OtpAvailableEvent extends SessionEvent {
    public ArrayList<UserAccount> accounts;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
