// Part of the stand-in for the app's native core: reads a push payload in the stand-in's own format,
// a JSON object: {"type": "login" | "logout" | "transaction" | "delete" | "message",
// "server": label, "address": where the request comes from, "title": ..., "text": ...,
// "silent": false, "displayFor": seconds}.
package mobileapp;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigMessage;
import unnamed.GroupEntry;

final class Push {
    static final List<String> TYPES = Arrays.asList("", "login", "logout", "transaction", "delete", "", "message");

    /** The push as the message the app shows (ConfigMessage layout 1); null when it can't be read. */
    static ConfigMessage read(String payload) {
        try {
            JSONObject push = new JSONObject(payload);
            int mode = TYPES.indexOf(push.getString("type"));
            if (mode <= 0) {
                return null;
            }
            ConfigMessage message = new ConfigMessage(1);
            message.mode = mode;
            GroupEntry server = new GroupEntry();
            server.label = push.optString("server");
            server.value = push.optString("address");
            message.primary = server;
            JSONObject info = new JSONObject().put("title", push.optString("title")).put("text", push.optString("text"));
            message.secondary = new JSONObject().put("info", info).toString().getBytes(StandardCharsets.UTF_8);
            message.rate = push.optInt("displayFor");
            message.flagEnabled = push.optBoolean("silent");
            return message;
        } catch (JSONException e) {
            return null;
        }
    }
}
