// Stand-in for the Android key store (a device part): a certificate that is just a public key, not X.509.
package keystore;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.HexFormat;

// getEncoded() = publicKey.getEncoded() (X.509 SubjectPublicKeyInfo), followed by the attestation challenge if any.
public final class StandInCertificate extends Certificate {
    private final PublicKey publicKey;
    private final byte[] challenge;
    private final PublicKey issuerKey;

    StandInCertificate(PublicKey publicKey, byte[] challenge, PublicKey issuerKey) {
        super("stand-in");
        this.publicKey = publicKey;
        this.challenge = challenge == null ? new byte[0] : challenge.clone();
        this.issuerKey = issuerKey;
    }

    // Self-signed root whose key is the secp256r1 generator point (private key 1), so its encoding is fixed.
    static StandInCertificate root() throws GeneralSecurityException {
        AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
        params.init(new ECGenParameterSpec("secp256r1"));
        ECParameterSpec ec = params.getParameterSpec(ECParameterSpec.class);
        PublicKey key = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(ec.getGenerator(), ec));
        return new StandInCertificate(key, null, key);
    }

    @Override
    public byte[] getEncoded() {
        byte[] key = publicKey.getEncoded();
        byte[] out = Arrays.copyOf(key, key.length + challenge.length);
        System.arraycopy(challenge, 0, out, key.length, challenge.length);
        return out;
    }

    // Checks only that the key is the issuer's public key.
    @Override
    public void verify(PublicKey key) throws SignatureException {
        if (key == null || !Arrays.equals(key.getEncoded(), issuerKey.getEncoded())) {
            throw new SignatureException("not issued by this key");
        }
    }

    @Override
    public void verify(PublicKey key, String sigProvider) throws SignatureException {
        verify(key);
    }

    @Override
    public PublicKey getPublicKey() {
        return publicKey;
    }

    @Override
    public String toString() {
        return "StandInCertificate[" + publicKey.getAlgorithm() + " key, challenge " + HexFormat.of().formatHex(challenge) + "]";
    }
}
