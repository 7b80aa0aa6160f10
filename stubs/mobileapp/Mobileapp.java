// Stand-in for the app's native core (a Go library bound with gomobile): a plain, in-memory core
// that keeps what the SDK's requests give it and answers from that. No crypto, no server.
package mobileapp;


import com.google.protobuf.nano.MessageNano;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExtendedMessage;

public final class Mobileapp {
    static final Map<String, Core> cores = new HashMap<>();
    static Core core;
    static MessageSink sink;

    /**
     * Where the core's own messages go: the SDK hands its bridge in with its requests.
     */
    public static synchronized void setSink(MessageSink messageSink) {
        sink = messageSink;
    }

    /**
     * The core sends a message of its own to the app (a key request, an event, a prompt).
     */
    public static synchronized void push(ExtendedMessage message) {
        if (core != null) {
            core.keys.sent(message);
        }
        if (sink != null) {
            sink.push(MessageNano.toByteArray(message));
        }
    }

    /**
     * One request in, one reply out, both encoded ExtendedMessages. Kind 5 is ok, kind 1 an error
     * with its reason in mode.
     */
    public static synchronized byte[] test(byte[] request) {
        try {
            ExtendedMessage message = ExtendedMessage.parseFrom(request.clone());
            ExtendedMessage reply = message.kind == 0 ? init(message) : core == null ? error(2) : core.handle(message);
            return MessageNano.toByteArray(reply);
        } catch (Exception e) {
            return MessageNano.toByteArray(error(1));
        }
    }

    static ExtendedMessage init(ExtendedMessage request) {
        if (request.extra == null || request.extra.config == null || request.extra.config.isEmpty()) {
            return error(3);
        }
        JSONObject config;
        try {
            config = new JSONObject(request.extra.config);
        } catch (JSONException e) {
            return error(3);
        }
        core = cores.computeIfAbsent(request.extra.filesDir, dir -> new Core());
        core.config = config;
        core.settings = request.extra;
        return ok();
    }

    static ExtendedMessage ok() {
        ExtendedMessage reply = new ExtendedMessage();
        reply.kind = 5;
        return reply;
    }

    static ExtendedMessage error(int mode) {
        ExtendedMessage reply = new ExtendedMessage();
        reply.kind = 1;
        reply.mode = mode;
        return reply;
    }
}
