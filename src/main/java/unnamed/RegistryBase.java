/*
 * Abstract Closeable base holding one static HashMap that all subclasses share.
 */
package unnamed;

import java.io.Closeable;
import java.util.HashMap;

public abstract class RegistryBase implements Closeable
{
    public static final HashMap registry;
    
    static {
        registry = new HashMap();
    }
}
