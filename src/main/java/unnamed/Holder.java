/*
 * Holds a single shared Holder, created once when the class loads.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class Holder {
    public static final Holder INSTANCE;
    
    static {
        Holder h = new Holder();
        new LinkedHashMap<String, Object>();
        INSTANCE = h;
    }
}
