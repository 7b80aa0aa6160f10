/*
 * An auth request with a transaction, its account and a second-factor flag; dispatching it only
 * asks the handler to launch the confirm screen.
 */
package unnamed;

import com.talnono.authenticator.authentication.ConfirmActivity;

public final class TransactionConfirmEvent implements AuthRequest {
    public TransactionRecord transaction;
    public UserAccount account;
    public boolean secondFactorNeeded;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
        handler.launchActivity(ConfirmActivity.class);
    }
}
