/*
 * Stores only the int kind given to its constructor.
 */
package unnamed;

public final class RequestQueue {
    public final int kind;

    public RequestQueue(int kind) {
        this.kind = kind;
    }
}
