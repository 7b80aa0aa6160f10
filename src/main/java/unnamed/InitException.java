/*
 * Wraps the exception that stopped initialisation as an AppException, always passing 13 to the
 * base constructor.
 */
package unnamed;

public final class InitException extends AppException {
    public InitException(Exception cause) {
        super(13, cause);
    }
}
