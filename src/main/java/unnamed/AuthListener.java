/*
 * Callback that receives each authentication request the caller forwards.
 */
package unnamed;

public interface AuthListener {
    void onAuthRequest(AuthRequest request);
}
