package unnamed;

import android.util.Base64;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The session. header is the user account it concerns, extension its server.
 */
public final class ChallengeInfo implements MapExportable, Serializable {
    public byte[] checksum;
    public UserAccount header;
    public ServerInfo extension;
    public int status;
    public int format;
    public ProviderRecord providerRecord;
    public ProviderRecord secondaryDetails;
    public ProviderRecord alias;
    public boolean compressed;
    public boolean enabled;
    public long timestampMillis;
    public String signature;
    public int metadataCode;
    public String metadataText;
    public boolean hasLocation;
    public int serverId;
    public boolean verified;
    public boolean active;
    public StopReason stopReason;
    public boolean exempt;

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        map.put("uid", checksum != null ? Base64.encodeToString(checksum, Base64.NO_WRAP) : null);
        map.put("account", ViewOwner.toMap(header));
        map.put("server", ViewOwner.serialize(extension));
        map.put("status", Integer.valueOf(status));
        map.put("format", Integer.valueOf(format));
        map.put("announce_info", ViewOwner.toMap(providerRecord));
        map.put("enrol_info", ViewOwner.toMap(secondaryDetails));
        map.put("history_info", ViewOwner.toMap(alias));
        map.put("compressed", Boolean.valueOf(compressed));
        map.put("enabled", Boolean.valueOf(enabled));
        map.put("start_time", Long.valueOf(timestampMillis));
        map.put("signature", signature);
        map.put("metadata_code", Integer.valueOf(metadataCode));
        map.put("metadata_text", metadataText);
        map.put("has_location", Boolean.valueOf(hasLocation));
        map.put("server_id", Integer.valueOf(serverId));
        map.put("verified", Boolean.valueOf(verified));
        map.put("active", Boolean.valueOf(active));
        map.put("stop_reason", stopReason);
        map.put("exempt", Boolean.valueOf(exempt));
        return map;
    }
}
