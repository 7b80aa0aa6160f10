// Stand-in for the Android key store (a device part): EC key pairs (the platform's EC, secp256r1) stored under the spec's alias.
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;

public final class StandInKeyPairGeneratorSpi extends KeyPairGeneratorSpi {
    private KeyGenParameterSpec spec;
    private SecureRandom random;

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
        }
        this.spec = (KeyGenParameterSpec) params;
        this.random = random;
    }

    @Override
    public void initialize(int keysize, SecureRandom random) {
        throw new InvalidParameterException("KeyGenParameterSpec required");
    }

    @Override
    public KeyPair generateKeyPair() {
        if (spec == null) {
            throw new IllegalStateException("not initialised with a KeyGenParameterSpec");
        }
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
            // Always secp256r1: the spec's key size and curve are ignored, which the Android key
            // store honours.
            kpg.initialize(new ECGenParameterSpec("secp256r1"), random != null ? random : new SecureRandom());
            KeyPair pair = kpg.generateKeyPair();
            byte[] challenge = spec.getAttestationChallenge();
            Certificate[] chain;
            // Certificates are bare public keys, not X.509; a challenge gives a fixed root, not a
            // hardware attestation chain.
            if (challenge == null) {
                chain = new Certificate[]{new StandInCertificate(pair.getPublic(), null, pair.getPublic())};
            } else {
                StandInCertificate root = StandInCertificate.root();
                chain = new Certificate[]{new StandInCertificate(pair.getPublic(), challenge, root.getPublicKey()), root};
            }
            StandInKeyStoreSpi.put(spec.getKeystoreAlias(), pair.getPrivate(), chain);
            return pair;
        } catch (GeneralSecurityException e) {
            throw new ProviderException(e);
        }
    }
}
