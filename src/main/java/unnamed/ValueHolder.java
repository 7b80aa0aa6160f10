/*
 * A kind-tagged value that exports itself as a map. Kind 2 becomes a list of transaction maps
 * under "transactions"; any other kind becomes its bytes as one-line Base64 under "data".
 */
package unnamed;

import android.util.Base64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Kind 0 holds logo bytes, kind 1 token bytes, kind 2 a list of TransactionRecord.
 */
public final class ValueHolder implements MapExportable, Serializable {
    public final int kind;
    public Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        // value must match kind: a kind-2 value that is not a list, or another kind's value that
        // is not a byte array, fails with ClassCastException.
        if (kind == 2) {
            ArrayList list = new ArrayList();
            for (Object record : (ArrayList) value) {
                list.add(((TransactionRecord) record).toMap());
            }
            map.put("transactions", list);
        } else {
            map.put("data", Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        }
        return map;
    }
}
