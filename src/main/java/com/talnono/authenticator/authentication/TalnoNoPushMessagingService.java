package be.kuleuven.icts.authenticator.authentication;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import be.kuleuven.icts.authenticator.R;

import java.util.Map;

import unnamed.AppLog;
import unnamed.AuthService;
import unnamed.AuthStore;
import unnamed.PushMessage;
import unnamed.Request;
import unnamed.RequestBuilder;
import unnamed.SimpleMap;

/**
 * Next Auth Firebase Messaging Service.
 * Directly processes content from push notifications.
 */
public class TalnoNoPushMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(final PushMessage message) {
        // extract data field if there is none
        if(message.data == null) {
            final Bundle data = message.bundle;
            SimpleMap<String, String> proxy = new SimpleMap<>();
            for(String key : data.keySet()) {
                Object value = data.get(key);
                if ((value instanceof String) && !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    proxy.put(key, (String)value);
                }
            }
            message.data = proxy;
        }

        final Map<String, String> info = message.data;

        AppLog.log("Incoming push message", info.toString());

        TalnoNoHandler push = TalnoNoHandler.getInstance();
        push.fetchPushToken();
        final AuthStore store = push.store;
        // Messages without "msg" are logged and otherwise ignored.
        if (info.get("msg") != null) {
            String type = info.get("msg").toString();
            String server;
            String payload = null;
            // "server" takes precedence over "e". If neither is present, the server is sent as
            // empty.
            if (info.get("server") != null) {
                server = info.get("server").toString();
            } else if (info.get("e") != null) {
                server = info.get("e").toString();
            } else {
                server = null;
            }
            if (info.get("data") != null) {
                payload = info.get("data").toString();
            } else {
                // Without "data", a "login" message must carry "qr" and a "delete" message must
                // carry "delete", because toString on a missing value throws.
                if (type.equals("login")) {
                    payload = info.get("qr").toString();
                }
                if (type.equals("delete")) {
                    payload = info.get("delete").toString();
                }
            }

            final AuthService service = store.service;
            Request request = new Request();
            request.type = 90;
            // args are always type, server and payload, in that order. Nulls become empty strings,
            // so the receiver never gets null.
            String[] args = new String[3];
            request.args = args;
            args[0] = type == null ? "" : type;
            args[1] = server == null ? "" : server;
            args[2] = payload == null ? "" : payload;
            service.dispatcher.send(RequestBuilder.create(request));
            service.dispatcher.flush();
        }
    }

    @Override
    public void onNewToken(final String token) {

        AppLog.log("Set new push token", token);

        TalnoNoHandler push = TalnoNoHandler.getInstance();
        push.fetchPushToken();
        // The token is stored under conf_store_pushtoken, after fetchPushToken has run.
        push.store.preferences.setPrefValue(getString(R.string.conf_store_pushtoken), token);
    }
}
