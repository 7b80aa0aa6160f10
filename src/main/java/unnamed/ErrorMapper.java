/*
 * Formats an exception as "SimpleName: message", e.g. "IOException: null" when the message is
 * null.
 */
package unnamed;

public final class ErrorMapper {
    public static String toDetail(Exception e) {
        return e.getClass().getSimpleName() + ": " + e.getMessage();
    }
}
