/*
 * Holds one session's state in public fields and flattens it into a string-keyed map, with nested
 * records converted through ViewOwner helpers.
 */
package unnamed;

import android.util.Base64;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The session: the user account it concerns and its server.
 */
public final class ChallengeInfo implements MapExportable, Serializable {
    public byte[] uid;
    public UserAccount account;
    public ServerInfo server;
    public int status;
    public int format;
    public ProviderRecord announceInfo;
    public ProviderRecord enrolInfo;
    public ProviderRecord historyInfo;
    public boolean compressed;
    public boolean enabled;
    public long timestampMillis;
    public String signature;
    public int metadataCode;
    public String metadataText;
    public boolean hasLocation;
    public int sessionId;
    public boolean verified;
    public boolean active;
    public StopReason stopReason;
    public boolean exempt;

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        // The uid bytes become single-line Base64 text, and a missing uid stays null rather than
        // becoming an empty string.
        map.put("uid", uid != null ? Base64.encodeToString(uid, Base64.NO_WRAP) : null);
        map.put("account", ViewOwner.toMap(account));
        // The server goes through ViewOwner.serialize, while the other nested records use
        // ViewOwner.toMap.
        map.put("server", ViewOwner.serialize(server));
        map.put("status", Integer.valueOf(status));
        map.put("format", Integer.valueOf(format));
        map.put("announce_info", ViewOwner.toMap(announceInfo));
        map.put("enrol_info", ViewOwner.toMap(enrolInfo));
        map.put("history_info", ViewOwner.toMap(historyInfo));
        map.put("compressed", Boolean.valueOf(compressed));
        map.put("enabled", Boolean.valueOf(enabled));
        // timestampMillis is exported under "start_time", so readers of the map must use that key.
        map.put("start_time", Long.valueOf(timestampMillis));
        map.put("signature", signature);
        map.put("metadata_code", Integer.valueOf(metadataCode));
        map.put("metadata_text", metadataText);
        map.put("has_location", Boolean.valueOf(hasLocation));
        // sessionId is exported under "server_id".
        map.put("server_id", Integer.valueOf(sessionId));
        map.put("verified", Boolean.valueOf(verified));
        map.put("active", Boolean.valueOf(active));
        // The enum value itself goes into the map, not its name.
        map.put("stop_reason", stopReason);
        map.put("exempt", Boolean.valueOf(exempt));
        return map;
    }
}
