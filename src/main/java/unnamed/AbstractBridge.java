/*
 * Abstract base for Bridge implementations that adds no members.
 */
package unnamed;

public abstract class AbstractBridge implements Bridge {
}
