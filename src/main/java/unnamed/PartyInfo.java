/*
 * A serializable pair of AuthMethod lists plus three flags. toMap puts the list references in as
 * they are, under snake_case keys, and boxes the booleans.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class PartyInfo implements MapExportable, Serializable {
    public ArrayList<AuthMethod> primaryMethods;
    public ArrayList<AuthMethod> secondaryMethods;
    public boolean label;
    public boolean tag;
    public boolean extra;

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        map.put("primary_methods", primaryMethods);
        map.put("secondary_methods", secondaryMethods);
        map.put("label", Boolean.valueOf(label));
        map.put("tag", Boolean.valueOf(tag));
        map.put("extra", Boolean.valueOf(extra));
        return map;
    }
}
