/*
 * An auth request carrying messages; dispatching shows each one as a notification, in list order.
 * A null list throws.
 */
package unnamed;

import java.util.ArrayList;

public final class RetrievedMessagesEvent implements AuthRequest {
    public ArrayList<AuthMessage> messages;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
        for (AuthMessage message : messages) {
            handler.showNotification(message);
        }
    }
}
