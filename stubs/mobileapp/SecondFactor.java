// Part of the stand-in for the app's native core: the second factor it asks of the app (pushes
// 10/11/15) and how it takes the answers (a PIN in kind 12, a biometric signature in 409, a cancel
// in 14).
package mobileapp;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExtendedMessage;
import unnamed.HeaderEntry;
import unnamed.ProtoSettings;

final class SecondFactor {
    static final int TRIES_BEFORE_LOCK = 3;
    static final int LOCK_SECONDS = 30;

    Integer pin;
    int failures;
    long lockedUntil;
    ExtendedMessage prompt;

    /** A confirmed login that said it needs a second factor (81, flags[1]) asks for it. */
    void confirmed(Core core, ExtendedMessage answered, ExtendedMessage reply) {
        if (reply.kind == 5 && answered != null && answered.kind == 81 && answered.flags[1]) {
            ask(core, answered.slots[0]);
        }
    }

    /**
     * Without a PIN: a new one (15, header kind 1). With one: the PIN (10), or the PIN or a biometric
     * signature (11, with an authenticator level) when biometric sign-in is on and the app's
     * biometric key is known. Where the app may use biometrics, the core first asks for that key
     * (405).
     */
    void ask(Core core, ProtoSettings session) {
        boolean keyKnown = keyKnown(core);
        if (core.settings.biometricEnabled && !keyKnown) {
            ExtendedMessage keyRequest = new ExtendedMessage();
            keyRequest.kind = 405;
            Mobileapp.push(keyRequest);
        }
        session.flag7 = true;
        HeaderEntry header = new HeaderEntry();
        int kind = 10;
        if (pin == null) {
            kind = 15;
            header.kind = 1;
        } else if (core.biometricOn && keyKnown) {
            kind = 11;
            header.authenticatorLevel = 1;
        }
        prompt = new ExtendedMessage();
        prompt.kind = kind;
        prompt.slots = new ProtoSettings[]{session};
        prompt.header = header;
        Mobileapp.push(prompt);
    }

    /**
     * Kind 12: ids[0] is the PIN, flags[0] says a biometric signature follows (the core then sends
     * a challenge, 408). A new PIN is kept. A PIN to check that is wrong (or a biometric answer
     * without a known key) counts, every third wrong one locks for LOCK_SECONDS, and the prompt
     * comes again with the count or the lock's seconds.
     */
    ExtendedMessage answer(Core core, ExtendedMessage request) {
        if (prompt == null) {
            return Mobileapp.error(1);
        }
        boolean biometric = request.flags.length > 0 && request.flags[0] && keyKnown(core);
        if (prompt.header.kind == 1) {
            pin = request.ids[0];
        } else if (!biometric) {
            long now = System.currentTimeMillis();
            if (now >= lockedUntil && request.ids[0] == pin) {
                failures = 0;
            } else {
                if (now >= lockedUntil && ++failures % TRIES_BEFORE_LOCK == 0) {
                    lockedUntil = now + LOCK_SECONDS * 1000L;
                }
                again(prompt.kind, (int) Math.max(0, (lockedUntil - now + 999) / 1000));
                return Mobileapp.error(1);
            }
        }
        if (biometric) {
            ExtendedMessage challenge = new ExtendedMessage();
            challenge.kind = 408;
            challenge.blobs = new byte[][]{new byte[32]};
            new SecureRandom().nextBytes(challenge.blobs[0]);
            Mobileapp.push(challenge);
        } else {
            done();
        }
        return Mobileapp.ok();
    }

    /**
     * After the app's 409: a signature that verifies with its biometric key ends the second factor
     * (and leaves biometric sign-in on); any other answer asks for the PIN instead.
     */
    void signed(Core core) {
        if (prompt == null) {
            return;
        }
        if (core.keys.state.optJSONObject("biometric").optBoolean("signatureValid")) {
            core.biometricOn = true;
            done();
        } else {
            again(10, 0);
        }
    }

    /** Kind 14: the app gave up; the second factor ends. */
    ExtendedMessage cancel() {
        if (prompt != null) {
            done();
        }
        return Mobileapp.ok();
    }

    /** Kind 17: the app may answer with biometrics once the core knows its biometric key. */
    ExtendedMessage check(Core core) {
        return keyKnown(core) ? Mobileapp.ok() : Mobileapp.error(101);
    }

    void again(int kind, int lockSeconds) {
        ExtendedMessage next = new ExtendedMessage();
        next.kind = kind;
        next.slots = prompt.slots;
        next.header = new HeaderEntry();
        next.header.authenticatorLevel = prompt.header.authenticatorLevel;
        next.header.retryCount = failures;
        next.header.locked = lockSeconds > 0;
        next.header.timeoutSeconds = lockSeconds;
        prompt = next;
        Mobileapp.push(next);
    }

    void done() {
        prompt = null;
        ExtendedMessage end = new ExtendedMessage();
        end.kind = 20;
        Mobileapp.push(end);
    }

    static boolean keyKnown(Core core) {
        JSONObject key = core.keys.state.optJSONObject("biometric");
        return key != null && !key.optString("publicKey").isEmpty();
    }

    JSONObject diagnostics() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pinSet", pin != null);
        json.put("failures", failures);
        json.put("waiting", prompt != null ? prompt.kind : 0);
        return json;
    }
}
