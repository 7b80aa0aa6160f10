/*
 * Single-method callback that receives a ClientHandle.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(ClientHandle handle);
}
