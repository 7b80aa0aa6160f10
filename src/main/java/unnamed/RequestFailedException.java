/*
 * Built either with a reason and a cause, leaving code 0, or with a code alone, leaving reason 0.
 * The message shows whichever number was given.
 */
package unnamed;

public final class RequestFailedException extends Exception {
    public final int reason;
    public final int code;

    public RequestFailedException(int reason, Throwable cause) {
        super("request failed: " + reason, cause);
        this.reason = reason;
        this.code = 0;
    }

    public RequestFailedException(int code) {
        super("request failed with code " + code);
        this.reason = 0;
        this.code = code;
    }
}
