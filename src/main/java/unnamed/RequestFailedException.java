package unnamed;

public final class RequestFailedException extends Exception {
    public final int reason;
    public final int code;

    public RequestFailedException(int reason, Object cause) {
        super("request failed: " + reason, (Throwable) cause);
        this.reason = reason;
        this.code = 0;
    }

    public RequestFailedException(int code) {
        super("request failed with code " + code);
        this.reason = 0;
        this.code = code;
    }
}
