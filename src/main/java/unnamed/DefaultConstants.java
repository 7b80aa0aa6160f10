/*
 * Holds UNSET as 0, and initializes SharedRegistry by reading its INSTANCE.
 */
package unnamed;

public abstract class DefaultConstants {
    public static final int UNSET;

    static {
        UNSET = 0;
        SharedRegistry holder = SharedRegistry.INSTANCE;
    }
}
