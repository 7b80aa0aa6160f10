package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.biometric.BiometricManager;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;

public final class KeyStoreConfig {
    public KeyStore keyStore;
    public boolean strongBoxEnabled;
    public boolean biometricInvalidationDisabled;
    public BiometricManager biometricManager;

    /**
     * An EC signing key under alias in the Android key store, attested with the given challenge;
     * a biometric key needs the user to authenticate for each use.
     */
    public void createKey(String alias, boolean biometric, byte[] challenge) throws Exception {
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setAttestationChallenge(challenge)
                .setIsStrongBoxBacked(strongBoxEnabled);
        if (biometric) {
            builder.setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(!biometricInvalidationDisabled);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
        generator.initialize(builder.build());
        generator.generateKeyPair();
    }

    /**
     * The encoded certificate chain of alias, leaf first; empty when there is none.
     */
    public ArrayList<byte[]> extractAllAttestationKeys(String alias) {
        ArrayList<byte[]> chain = new ArrayList<>();
        try {
            Certificate[] certificates = keyStore.getCertificateChain(alias);
            if (certificates != null) {
                for (Certificate certificate : certificates) {
                    chain.add(certificate.getEncoded());
                }
            }
        } catch (Exception e) {
            chain.clear();
        }
        return chain;
    }
}
