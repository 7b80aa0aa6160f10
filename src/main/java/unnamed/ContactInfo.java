/*
 * Holds user accounts and a flag, and exports them as a map whose "sessions" entry lists each
 * account's own map.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class ContactInfo implements MapExportable, Serializable {
    public ArrayList<UserAccount> accounts;
    public boolean count;

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        ArrayList list = new ArrayList();
        // accounts must be set; an empty list gives an empty "sessions" list.
        for (UserAccount account : accounts) {
            list.add(account.toMap());
        }
        map.put("sessions", list);
        map.put("count", Boolean.valueOf(count));
        return map;
    }
}
