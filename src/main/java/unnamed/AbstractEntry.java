/*
 * Empty abstract subclass of BaseEntity; it adds no fields or behaviour.
 */
package unnamed;

public abstract class AbstractEntry extends BaseEntity {

}
