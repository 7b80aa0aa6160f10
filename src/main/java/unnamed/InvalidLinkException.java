/*
 * AppException fixed to code 16; handleDeepLink throws it for malformed links.
 */
package unnamed;

public final class InvalidLinkException extends AppException {
    public InvalidLinkException() {
        super(16);
    }
}
