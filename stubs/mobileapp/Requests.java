// Part of the stand-in for the app's native core: the requests a link opens (enrol, login,
// transaction), the enrolled accounts, and the app's answers (kinds 80, 9, 83, 84).
package mobileapp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExtendedMessage;
import unnamed.GroupEntry;
import unnamed.OptionEntry;
import unnamed.ProtoRecord;
import unnamed.ProtoSettings;

final class Requests {
    final List<ProtoRecord> accounts = new ArrayList<>();
    ExtendedMessage pending;
    int lastSession;
    int lastAccount;

    /**
     * Kind 80: the link token is a JSON object {"type": "enrol"|"login"|"transaction", "server",
     * "user", "name", "text", "secondFactor"}. It opens a session (reply 89) and pushes what the
     * app must confirm: 82 the account to enrol, 81 the server's accounts, 804 the transaction.
     */
    ExtendedMessage open(byte[] token) {
        JSONObject link;
        try {
            link = new JSONObject(new String(token, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return Mobileapp.error(257);
        }
        ProtoSettings session = new ProtoSettings();
        session.intValue = ++lastSession;
        session.groupEntry = new GroupEntry();
        session.groupEntry.label = link.optString("server");
        ExtendedMessage push = new ExtendedMessage();
        push.slots = new ProtoSettings[]{session};
        switch (link.optString("type")) {
            case "enrol":
                ProtoRecord account = new ProtoRecord();
                account.kind = ++lastAccount;
                account.author = link.optString("user");
                account.title = link.optString("name");
                account.nested = session.groupEntry;
                push.kind = 82;
                push.items = new ProtoRecord[]{account};
                break;
            case "login":
                List<ProtoRecord> listed = new ArrayList<>();
                for (ProtoRecord known : accounts) {
                    if (known.nested.label.equals(session.groupEntry.label)) {
                        listed.add(known);
                    }
                }
                push.kind = 81;
                push.items = listed.toArray(new ProtoRecord[0]);
                push.flags = new boolean[]{false, link.optBoolean("secondFactor")};
                break;
            case "transaction":
                ProtoRecord user = find(link.optString("user"));
                if (user == null) {
                    return Mobileapp.error(257);
                }
                OptionEntry transaction = new OptionEntry();
                transaction.tid = new byte[]{(byte) session.intValue};
                transaction.transactionData = link.optString("text").getBytes(StandardCharsets.UTF_8);
                // A transaction names no session to the app: it is answered as session 0.
                push = new ExtendedMessage();
                push.kind = 804;
                push.options = new OptionEntry[]{transaction};
                push.items = new ProtoRecord[]{user};
                push.flags = new boolean[]{link.optBoolean("secondFactor")};
                break;
            default:
                return Mobileapp.error(257);
        }
        pending = push;
        Mobileapp.push(push);
        ExtendedMessage reply = new ExtendedMessage();
        reply.kind = 89;
        reply.slots = new ProtoSettings[]{session};
        return reply;
    }

    /** Kind 9: the request waiting for the app, or a plain ok when there is none. */
    ExtendedMessage waiting() {
        return pending != null ? pending : Mobileapp.ok();
    }

    /**
     * Kind 83 answers the pending request of session `version`: a login with the account ids[0]
     * (push 89, the session now holds that account), an enrolment (the account is added, push 84),
     * a transaction (push 802 with its text, signed). Another session is refused with mode 256
     * and an error message (push 666).
     */
    ExtendedMessage confirm(ExtendedMessage request) {
        ExtendedMessage open = pending;
        ProtoRecord account = null;
        if (open != null && open.kind == 81) {
            for (ProtoRecord listed : open.items) {
                if (request.ids.length > 0 && listed.kind == request.ids[0]) {
                    account = listed;
                }
            }
        }
        if (open == null || request.version != sessionOf(open) || open.kind == 81 && account == null) {
            ExtendedMessage message = new ExtendedMessage();
            message.kind = 666;
            message.names = new String[]{"This request is no longer open"};
            Mobileapp.push(message);
            return Mobileapp.error(256);
        }
        pending = null;
        ExtendedMessage push = new ExtendedMessage();
        switch (open.kind) {
            case 81:
                open.slots[0].itemEntry = account;
                push.kind = 89;
                push.slots = open.slots;
                break;
            case 82:
                accounts.add(open.items[0]);
                open.slots[0].itemEntry = open.items[0];
                push.kind = 84;
                push.version = accounts.size();
                push.slots = open.slots;
                break;
            default:
                push.kind = 802;
                push.blobs = new byte[][]{open.options[0].transactionData};
                push.flags = new boolean[]{true};
                break;
        }
        Mobileapp.push(push);
        return Mobileapp.ok();
    }

    /** Kind 84: the pending request of session `version` is cancelled. */
    ExtendedMessage cancel(ExtendedMessage request) {
        if (pending != null && request.version == sessionOf(pending)) {
            pending = null;
        }
        return Mobileapp.ok();
    }

    ProtoRecord find(String user) {
        for (ProtoRecord account : accounts) {
            if (account.author.equals(user)) {
                return account;
            }
        }
        return null;
    }

    static int sessionOf(ExtendedMessage request) {
        return request.slots.length > 0 ? request.slots[0].intValue : 0;
    }
}
