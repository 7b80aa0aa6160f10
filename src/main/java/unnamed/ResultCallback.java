/*
 * Single-method callback that hands a CallResult to its implementer.
 */
package unnamed;

public interface ResultCallback {
    void onResult(CallResult result);
}
