/*
 * Serializable record whose shape depends on kind: kind 0 describes a named provider with
 * NsAccount entries, other kinds carry info bytes and an optional logo. toMap builds a HashMap
 * that matches the shape, toJson parses the info bytes as a UTF-8 JSON object, and the logo
 * helpers store and decode image bytes.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProviderRecord implements JsonExportable, Serializable, MapExportable {
    public final int kind;

    public ProviderRecord(int kind){
        this.kind = kind;
    }

    // Account list for kind 0, otherwise the raw info bytes.
    public Object data;

    // Display name for kind 0, otherwise the logo holder.
    public java.io.Serializable payload;

    @Override
    public JSONObject toJson() throws JSONException {
        // Needs data to be a byte array, as it is for non-zero kinds; on a kind 0 record the cast
        // throws ClassCastException.
        return new JSONObject((byte[]) data != null ? new String((byte[]) data, StandardCharsets.UTF_8) : null);
    }

    public Drawable getLogoDrawable() {
        Drawable icon = null;
        ValueHolder holder = (ValueHolder) payload;
        if (holder != null) {
            try {
                // Any decode failure is swallowed and null is returned, just as when no logo is
                // set.
                icon = Drawable.createFromStream(new ByteArrayInputStream((byte[]) holder.value), "");
            } catch (Exception e2) {
            }
        }
        return icon;
    }

    public void setLogo(byte[] logo) {
        // An empty array clears the logo instead of storing zero bytes; logo itself must not be
        // null.
        if (logo.length > 0) {
            ValueHolder h = new ValueHolder(0);
            payload = h;
            h.value = logo;
        } else {
            payload = null;
        }
    }

    @Override
    public final HashMap toMap() {
        switch (this.kind) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("display_name", (String) payload);
                ArrayList arrayList = new ArrayList(((ArrayList) data).size());
                for (NsAccount account : (ArrayList<NsAccount>) data) {
                    arrayList.add(account.toMap());
                }
                hashMap.put("ns_accounts", arrayList);
                return hashMap;
            default:
                HashMap hashMap2 = new HashMap();

                ValueHolder h = (ValueHolder) this.payload;
                if (h != null) {
                    hashMap2.put("logo", h.toMap());
                } else {
                    hashMap2.put("logo", null);
                }

                // NO_WRAP keeps the Base64 text on one line: the bytes 0x01 0x02 become AQI=.
                hashMap2.put("info", data != null ? Base64.encodeToString((byte[]) data, Base64.NO_WRAP) : null);
                return hashMap2;
        }
    }
}
