/*
 * A request whose dispatchTo does nothing, so handlers never see it.
 */
package unnamed;

public final class AccountDeletedEvent implements AuthRequest {

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
