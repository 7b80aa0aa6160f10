// Part of the stand-in for the app's native core: what the core asks of the device's key store and
// how it checks the answers (public keys, ECDSA signatures, HMACs, attestation chains).
package mobileapp;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExtendedMessage;

final class Keys {
    final Map<String, byte[]> asked = new HashMap<>();
    final JSONObject state = new JSONObject();

    /** Remembers what the core asked the app to sign or MAC, and the HMAC keys it handed over. */
    void sent(ExtendedMessage message) {
        String alias = message.names.length > 0 ? message.names[0] : "biometric";
        if (message.blobs.length > 0) {
            asked.put(message.kind + ":" + alias, message.blobs[0]);
        }
    }

    /** Checks a reply of the app's key store (402, 404, 407, 409, 412, 415, 416). */
    void reply(ExtendedMessage reply) throws Exception {
        String alias = reply.names.length > 0 ? reply.names[0] : "biometric";
        JSONObject key = state.optJSONObject(alias);
        if (key == null) {
            key = new JSONObject();
            state.put(alias, key);
        }
        byte[] blob = reply.blobs.length > 0 ? reply.blobs[0] : new byte[0];
        if (reply.layout != null) {
            key.put("error", reply.layout.description);
        }
        switch (reply.kind) {
            case 402:
            case 407:
                key.put("publicKey", java.util.Base64.getEncoder().encodeToString(blob));
                break;
            case 404:
            case 409:
                byte[] data = asked.get((reply.kind == 404 ? 403 : 408) + ":" + alias);
                key.put("signatureValid", data != null && blob.length > 0 && verify(key.getString("publicKey"), data, blob));
                break;
            case 412:
                byte[] hmacKey = asked.get("410:" + alias);
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(hmacKey, "HmacSHA256"));
                key.put("macValid", Arrays.equals(mac.doFinal(asked.get("411:" + alias)), blob));
                break;
            default:
                key.put("chainLength", reply.blobs.length);
                break;
        }
    }

    static boolean verify(String publicKey, byte[] data, byte[] signature) throws Exception {
        PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(java.util.Base64.getDecoder().decode(publicKey)));
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(key);
        verifier.update(data);
        return verifier.verify(signature);
    }

    JSONObject diagnostics() throws JSONException {
        return state;
    }
}
