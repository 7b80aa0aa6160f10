/*
 * Static helpers used elsewhere: error text, JSON field reads, null-tolerant map export, option
 * merging and server serialization.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;

public class ViewOwner {

    public static String typeMessage(int type) {
        return "TalnoNo error type " + type;
    }

    // Types and kinds count from 1, ordinals from 0.
    public static int typeOrdinal(int type) {
        // Example: type 3 gives ordinal 2.
        return type - 1;
    }

    public static String getString(AuthMessage authMessage, String key) throws JSONException {
        // The message is turned into JSON again on each call, and a missing key throws
        // JSONException.
        return authMessage.toJson().getString(key);
    }

    public static String getJsonString(ProviderRecord record, String key) throws JSONException {
        return record.toJson().getString(key);
    }

    public static HashMap toMap(MapExportable value) {
        // Null in gives null out, so callers can export optional parts directly.
        return value != null ? value.toMap() : null;
    }

    // CameraX's Config.mergeConfigs: the options, over the defaults' options.
    public static OptionSet mergeWithDefaults(OptionSet options, ConfigDelegate defaults) {
        // The merged builder starts from the defaults. Values from options replace any key they
        // share, and null options leave the defaults as they are.
        OptionsBuilder merged = OptionsBuilder.from(defaults.delegate);
        if (options != null) {
            // options must be an OptionsBuilder, or the cast throws.
            merged.values.putAll(((OptionsBuilder) options).values);
        }
        return merged;
    }

    public static HashMap serialize(ServerInfo server) {
        if (server == null) {
            return null;
        }
        HashMap map = new HashMap();
        map.put("label", server.label);
        map.put("logo", toMap(server.logo));
        map.put("option", server.option);
        map.put("value", server.value);
        return map;
    }
}
