// Part of the stand-in for the app's native core: the state of one app's core and its answers.
package mobileapp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigData;
import unnamed.ConfigMessage;
import unnamed.ExtendedMessage;
import unnamed.GroupEntry;
import unnamed.ProtoRecord;
import unnamed.ProtoSettings;

final class Core {
    JSONObject config;
    ConfigData settings;
    boolean networkConnected;
    String pushToken;
    final List<ProtoSettings> sessions = new ArrayList<>();
    final Keys keys = new Keys();
    int syncTicks;
    boolean biometricOn;
    final Requests requests = new Requests();
    final SecondFactor secondFactor = new SecondFactor();
    GroupEntry pushedLogin;

    ExtendedMessage handle(ExtendedMessage request) throws JSONException {
        switch (request.kind) {
            case 910:
                networkConnected = request.flags.length > 0 && request.flags[0];
                return Mobileapp.ok();
            case 501:
                pushToken = new String(request.blobs[0], StandardCharsets.UTF_8);
                return Mobileapp.ok();
            case 88:
                ExtendedMessage sessionList = Mobileapp.ok();
                sessionList.slots = sessions.toArray(new ProtoSettings[0]);
                return sessionList;
            case 18:
                // Turning biometric sign-in on is refused when the app's config has it off.
                if (!settings.biometricEnabled) {
                    return Mobileapp.error(1);
                }
                biometricOn = true;
                return Mobileapp.ok();
            case 13:
                biometricOn = false;
                return Mobileapp.ok();
            case 19:
                ExtendedMessage state = Mobileapp.ok();
                state.flags = new boolean[]{biometricOn};
                return state;
            case 402:
            case 404:
            case 407:
            case 409:
            case 412:
            case 415:
            case 416:
                try {
                    keys.reply(request);
                } catch (Exception e) {
                    return Mobileapp.error(1);
                }
                if (request.kind == 409) {
                    secondFactor.signed(this);
                }
                return Mobileapp.ok();
            case 503:
                ConfigMessage pushed = Push.read(request.names[1]);
                if (pushed == null) {
                    return Mobileapp.error(1);
                }
                pushed(pushed);
                ExtendedMessage message = Mobileapp.ok();
                message.params = new ConfigMessage[]{pushed};
                ExtendedMessage arrived = new ExtendedMessage();
                arrived.kind = 504;
                arrived.params = new ConfigMessage[]{pushed};
                Mobileapp.push(arrived);
                return message;
            case 90:
                // The app processes the last login push: the login opens as a link's would.
                if (pushedLogin != null) {
                    requests.open(new JSONObject().put("type", "login").put("server", pushedLogin.label).toString().getBytes(StandardCharsets.UTF_8));
                    pushedLogin = null;
                }
                return Mobileapp.ok();
            case 502:
                ExtendedMessage retrieved = new ExtendedMessage();
                retrieved.kind = 504;
                Mobileapp.push(retrieved);
                return Mobileapp.ok();
            case 60:
                // Pending requests can be checked for once an account is enrolled.
                ExtendedMessage checkable = Mobileapp.ok();
                checkable.flags = new boolean[]{!requests.accounts.isEmpty()};
                return checkable;
            case 80:
                return requests.open(request.blobs[0]);
            case 9:
                return secondFactor.prompt != null ? secondFactor.prompt : requests.waiting();
            case 83:
                ExtendedMessage answered = requests.pending;
                ExtendedMessage confirmed = requests.confirm(request);
                keepSession(answered, confirmed);
                secondFactor.confirmed(this, answered, confirmed);
                return confirmed;
            case 84:
                clearSession(request.version);
                return requests.cancel(request);
            case 85:
                ExtendedMessage accountList = Mobileapp.ok();
                accountList.items = requests.accounts.toArray(new ProtoRecord[0]);
                return accountList;
            case 12:
                return secondFactor.answer(this, request);
            case 14:
                return secondFactor.cancel();
            case 17:
                return secondFactor.check(this);
            case 100:
                syncTicks++;
                return Mobileapp.ok();
            case 300:
                return QrDecoder.decode(request.blobs[0], request.ids[0], request.ids[1]);
            case 990:
            case 991:
                ExtendedMessage reply = Mobileapp.ok();
                reply.blobs = new byte[][]{diagnostics().toString().getBytes(StandardCharsets.UTF_8)};
                return reply;
            default:
                return Mobileapp.error(1);
        }
    }

    /**
     * A login push waits for the app to process it (kind 90); a logout push ends the active
     * sessions of its server.
     */
    void pushed(ConfigMessage message) {
        GroupEntry server = (GroupEntry) message.primary;
        if (message.mode == 1) {
            pushedLogin = server;
        } else if (message.mode == 2) {
            for (ProtoSettings session : sessions) {
                if (session.groupEntry.label.equals(server.label)) {
                    session.mode = 0;
                }
            }
        }
    }

    /**
     * A confirmed login or enrolment leaves its session open, holding its account (a login's is
     * active: mode 1); kind 88 lists the open sessions.
     */
    void keepSession(ExtendedMessage answered, ExtendedMessage reply) {
        if (reply.kind == 5 && answered != null && (answered.kind == 81 || answered.kind == 82)) {
            answered.slots[0].mode = answered.kind == 81 ? 1 : 0;
            sessions.add(answered.slots[0]);
        }
    }

    /**
     * Kind 84 also clears an open session: it is dropped, and its account with it when the account
     * has no session left (push 92); otherwise the change is pushed as 89.
     */
    void clearSession(int id) {
        for (ProtoSettings session : sessions) {
            if (session.intValue == id) {
                sessions.remove(session);
                boolean kept = false;
                for (ProtoSettings other : sessions) {
                    kept |= other.itemEntry == session.itemEntry;
                }
                if (!kept) {
                    requests.accounts.remove(session.itemEntry);
                }
                ExtendedMessage push = new ExtendedMessage();
                push.kind = kept ? 89 : 92;
                push.slots = new ProtoSettings[]{session};
                Mobileapp.push(push);
                return;
            }
        }
    }

    JSONObject diagnostics() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("config", config);
        json.put("packageName", settings.deviceInfo.packageName);
        json.put("maxNumberSecondFactorWithoutPin", settings.maxNumberSecondFactorWithoutPin);
        json.put("networkConnected", networkConnected);
        json.put("pushToken", pushToken);
        json.put("keys", keys.diagnostics());
        json.put("syncTicks", syncTicks);
        json.put("secondFactor", secondFactor.diagnostics());
        return json;
    }
}
