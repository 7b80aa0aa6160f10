/*
 * Wraps one crypto primitive, which is a signature, a cipher or a MAC depending on the constructor
 * used. The other two fields are always null.
 */
package unnamed;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class CryptoObjectHolder {

    /**
     * Set only by the Signature constructor.
     */
    public final Signature signature;

    public final Cipher cipher;

    public final Mac mac;

    public CryptoObjectHolder(final Signature signature) {
        this.signature = signature;
        cipher = null;
        mac = null;
    }

    public CryptoObjectHolder(final Cipher cipher) {
        this.cipher = cipher;
        signature = null;
        mac = null;
    }

    public CryptoObjectHolder(final Mac mac) {
        this.mac = mac;
        cipher = null;
        signature = null;
    }
}
