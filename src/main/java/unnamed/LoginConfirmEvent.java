/*
 * A session event that carries accounts and a second-factor flag; dispatching it only makes the
 * handler launch ConfirmActivity, and reads neither field.
 */
package unnamed;

import com.talnono.authenticator.authentication.ConfirmActivity;

import java.util.ArrayList;

public final class LoginConfirmEvent extends SessionEvent {
    public ArrayList<UserAccount> accounts;
    public boolean secondFactorNeeded;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
        handler.launchActivity(ConfirmActivity.class);
    }
}
