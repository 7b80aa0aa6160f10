/*
 * Holds only an int kind, fixed at construction.
 */
package unnamed;

public final class TaskPool {
    public final int kind;

    public TaskPool(int kind) {
        this.kind = kind;
    }
}
