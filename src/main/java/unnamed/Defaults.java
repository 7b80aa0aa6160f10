/*
 * Declares a zero constant; its static block also reads ExtensionTable.EMPTY.
 */
package unnamed;

public abstract class Defaults
{
    public static final int DEFAULT_VALUE;
    
    static {
        DEFAULT_VALUE = 0;
        final ExtensionTable emptyTable = ExtensionTable.EMPTY;
    }
}
