/*
 * Holds one static, mutable AuthBridge reference named sink, shared process-wide.
 */
package unnamed;

public final class LogConfig {
    public static AuthBridge sink;
}
