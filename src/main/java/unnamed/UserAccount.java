/*
 * A serializable account record that sorts by most recent login and exports its fields to a map
 * with snake_case keys.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;

public final class UserAccount implements Comparable, MapExportable, Serializable {
    public int index;
    public long lastAttempt;
    public long lastLogin;
    public String displayName;
    public String hwSignId;
    public String hwSignIdMigration;
    public boolean pinMigrated;
    public ServerInfo server;
    public String userId;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // The argument's time is compared with this object's time, which gives descending order.
        // With lastLogin 200 for a and 100 for b, a.compareTo(b) is -1, so a comes first. An
        // argument of another type throws ClassCastException.
        return Long.compare(((UserAccount) obj).lastLogin, this.lastLogin);
    }

    @Override // unnamed.MapExportable
    public final HashMap toMap() {
        HashMap map = new HashMap();
        map.put("index", Integer.valueOf(this.index));
        map.put("last_login", Long.valueOf(this.lastLogin));
        // server is stored as whatever ViewOwner.serialize returns, not as the ServerInfo object.
        map.put("server", ViewOwner.serialize(this.server));
        map.put("display_name", this.displayName);
        map.put("last_attempt", Long.valueOf(this.lastAttempt));
        map.put("user_id", this.userId);
        map.put("hw_sign_id", this.hwSignId);
        map.put("hw_sign_id_migration", this.hwSignIdMigration);
        map.put("pin_migrated", Boolean.valueOf(this.pinMigrated));
        return map;
    }
}
