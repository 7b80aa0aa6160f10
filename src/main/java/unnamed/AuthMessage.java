/*
 * Holds one authentication message and exports it in two forms. The JSON form is the object under
 * the info key, parsed from the UTF-8 decoding of the info bytes. The map form carries a type
 * name, the Base64 info and one map per account.
 */
package unnamed;

import android.util.Base64;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthMessage implements JsonExportable, MapExportable, Serializable {
    public int type;
    public ServerInfo server;
    public byte[] info;
    public ArrayList<UserAccount> accounts;
    public int displayFor;
    public boolean silent;

    @Override
    public final JSONObject toJson() throws JSONException {
        byte[] bArr = this.info;
        // Only the object under the info key is returned. get throws JSONException if that key is
        // absent, and the cast fails if its value is not a JSON object.
        return (JSONObject) new JSONObject(bArr != null ? new String(bArr, StandardCharsets.UTF_8) : null).get("info");
    }

    @Override
    public final HashMap toMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        String typeName;
        switch (this.type) {
            case 1:
                typeName = "RESERVED";
                break;
            case 2:
                typeName = "LOGIN";
                break;
            case 3:
                typeName = "LOGOUT";
                break;
            case 4:
                typeName = "TRANSACTION";
                break;
            case 5:
                typeName = "DELETE";
                break;
            case 6:
                typeName = "MESSAGE";
                break;
            default:
                // A type outside 1 to 6 throws a NullPointerException, so toMap requires one of
                // the six known types.
                throw null;
        }
        hashMap.put("type", typeName);
        hashMap.put("server", ViewOwner.serialize(this.server));
        if (this.info != null) {
            // NO_WRAP keeps the encoded info on a single line with no line breaks.
            hashMap.put("info", Base64.encodeToString(this.info, Base64.NO_WRAP));
        }
        if (this.accounts != null) {
            Map[] accountMaps = new Map[this.accounts.size()];
            Iterator it = this.accounts.iterator();
            // The array keeps the accounts in list order, and an empty list gives an empty array.
            int i = 0;
            while (it.hasNext()) {
                accountMaps[i] = ((UserAccount) it.next()).toMap();
                i++;
            }
            hashMap.put("accounts", accountMaps);
        }
        hashMap.put("display_for", Integer.valueOf(this.displayFor));
        hashMap.put("silent", Boolean.valueOf(this.silent));
        return hashMap;
    }
}
