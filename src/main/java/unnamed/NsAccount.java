/*
 * A serializable key, value and type triple. toMap puts them under the keys "key", "value" and
 * "type", with type boxed.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;

public final class NsAccount implements MapExportable, Serializable {
    public String key;
    public String value;
    public int type;

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        map.put("key", key);
        map.put("value", value);
        map.put("type", Integer.valueOf(type));
        return map;
    }
}
