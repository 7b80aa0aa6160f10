/*
 * A biometric failure with a numeric code and detail; constructors that take neither leave them at
 * 0. For example, code 5 with detail 2 gives the message "biometric error 5/2".
 */
package unnamed;

public final class BiometricException extends Exception {
    public final int code;
    public final int detail;

    public BiometricException(Exception cause) {
        super(cause);
        this.code = 0;
        this.detail = 0;
    }

    public BiometricException(int code, int detail) {
        super("biometric error " + code + "/" + detail);
        this.code = code;
        this.detail = detail;
    }

    public BiometricException(int code, Throwable cause) {
        super("biometric error " + code, cause);
        this.code = code;
        this.detail = 0;
    }

    public BiometricException(int code) {
        this(code, 0);
    }
}
