/*
 * Carries an AppException in an AuthRequest so an error can travel as a request.
 */
package unnamed;

public final class ErrorNotifyEvent implements AuthRequest {
    public AppException error;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
    }
}
