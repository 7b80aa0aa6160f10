// Stand-in for the Android key store (a device part): AES keys (the platform's AES) stored under the spec's alias.
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class StandInKeyGeneratorSpi extends KeyGeneratorSpi {
    private KeyGenParameterSpec spec;
    private SecureRandom random;

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
        }
        this.spec = (KeyGenParameterSpec) params;
        this.random = random;
    }

    @Override
    protected void engineInit(SecureRandom random) {
        throw new IllegalStateException("KeyGenParameterSpec required");
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
        throw new InvalidParameterException("KeyGenParameterSpec required");
    }

    @Override
    protected SecretKey engineGenerateKey() {
        if (spec == null) {
            throw new IllegalStateException("not initialised with a KeyGenParameterSpec");
        }
        try {
            KeyGenerator kg = KeyGenerator.getInstance("AES");
            // Unset key size gives 256 bits here; the Android key store defaults AES to 128.
            kg.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256, random != null ? random : new SecureRandom());
            // A software key whose bytes are readable; the key store's key gives null from
            // getEncoded.
            SecretKey key = kg.generateKey();
            StandInKeyStoreSpi.put(spec.getKeystoreAlias(), key, null);
            return key;
        } catch (GeneralSecurityException e) {
            throw new ProviderException(e);
        }
    }
}
