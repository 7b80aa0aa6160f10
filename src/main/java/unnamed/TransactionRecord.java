/*
 * Serializable record of one transaction's byte payloads, timestamps and signing flags. toJson
 * parses transactionData as UTF-8 JSON text. toMap exports every field under snake_case keys, with
 * the byte arrays Base64-encoded without line breaks and the numbers and flags boxed. compareTo
 * orders records by updatedAt, newest first.
 */
package unnamed;

import android.util.Base64;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionRecord implements Comparable, JsonExportable, MapExportable, Serializable {
    public long createdAt;
    public boolean canSign;
    public byte[] tid;
    public byte[] transactionData;
    public byte[] clientAdditionalData;
    public byte[] clientState;
    public byte[] serverAdditionalData;
    public byte[] serverState;
    public long updatedAt;
    public boolean signed;

    @Override
    public final JSONObject toJson() throws JSONException {
        // Only transactionData is exported this way; JSONException is thrown when its text is not
        // a JSON object.
        return new JSONObject(new String(this.transactionData, StandardCharsets.UTF_8));
    }

    @Override
    public final HashMap toMap() {
        HashMap hashMap = new HashMap();
        hashMap.put("tid", Base64.encodeToString(this.tid, Base64.NO_WRAP));
        hashMap.put("transaction_data", Base64.encodeToString(this.transactionData, Base64.NO_WRAP));
        hashMap.put("client_additional_data", Base64.encodeToString(this.clientAdditionalData, Base64.NO_WRAP));
        hashMap.put("client_state", Base64.encodeToString(this.clientState, Base64.NO_WRAP));
        hashMap.put("server_additional_data", Base64.encodeToString(this.serverAdditionalData, Base64.NO_WRAP));
        hashMap.put("server_state", Base64.encodeToString(this.serverState, Base64.NO_WRAP));
        hashMap.put("created_at", Long.valueOf(this.createdAt));
        hashMap.put("updated_at", Long.valueOf(this.updatedAt));
        hashMap.put("is_signed", Boolean.valueOf(this.signed));
        hashMap.put("can_sign", Boolean.valueOf(this.canSign));
        return hashMap;
    }

    @Override
    public final int compareTo(Object obj) {
        // The operands are reversed, so a record with updatedAt 200 sorts before one with 100;
        // comparing to any other type throws ClassCastException.
        return Long.compare(((TransactionRecord) obj).updatedAt, this.updatedAt);
    }
}
