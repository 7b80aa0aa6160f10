/*
 * A request that calls the matching method of a handler, or does nothing.
 */
package unnamed;

public interface AuthRequest {
    void dispatchTo(AuthHandler handler);
}
