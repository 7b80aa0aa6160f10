/*
 * Event that, when dispatched, opens the confirm screen; the account list is not used here.
 */
package unnamed;

import com.talnono.authenticator.authentication.ConfirmActivity;

import java.util.ArrayList;

public final class EnrolConfirmEvent extends SessionEvent {
    public ArrayList<UserAccount> accounts;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
        handler.launchActivity(ConfirmActivity.class);
    }
}
