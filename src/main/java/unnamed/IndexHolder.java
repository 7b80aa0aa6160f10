/*
 * Immutable holder for a single int index set at construction.
 */
package unnamed;

public final class IndexHolder {
    public IndexHolder(int index) {
        this.index = index;
    }

    public final int index;
}
