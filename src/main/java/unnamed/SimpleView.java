/*
 * A concrete BaseView subtype that adds no members of its own.
 */
package unnamed;

public final class SimpleView extends BaseView {
}
