/*
 * Static slots for a lock, a lookup-failure flag and a cached Method.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ReflectionCache {
    public static final Object LOCK = new Object();
    public static boolean methodLookupFailed;
    public static Method method;
}
