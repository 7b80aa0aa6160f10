/*
 * Declares an abstract base type that adds only the raw Comparable contract.
 */
package unnamed;

public abstract class AbstractSortable implements Comparable {
}
