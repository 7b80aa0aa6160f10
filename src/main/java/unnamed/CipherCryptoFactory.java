/*
 * Prepares an AES/GCM cipher for the biometric secret, keyed by a fixed alias in the app's shared
 * key store. With a stored secret it reads the IV from file "b" and decrypts. Otherwise it creates
 * the key if absent and encrypts, letting the cipher pick a new IV.
 */
package unnamed;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.FileInputStream;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The cipher that guards the biometric secret in files "a" (secret) and "b" (IV): AES/GCM with a
 * key store key, decrypting when a secret is stored and encrypting a new one otherwise.
 */
public final class CipherCryptoFactory {
    public static CryptoObjectHolder create(Context context, boolean hasStoredKey, AuthServiceClient client) throws Exception {
        KeyStore keyStore = TalnoNo.getInstance().keyStoreConfig.keyStore;
        SecretKey key = (SecretKey) keyStore.getKey("talnoNo_biometric", null);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Decryption only works with the IV the encryption used, so file "b" must hold that IV.
        // The GCM tag length is fixed at 128 bits.
        if (hasStoredKey) {
            byte[] iv;
            try (FileInputStream input = context.openFileInput("b")) {
                iv = input.readAllBytes();
            }
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
        } else {
            // The key is generated only once, and because it requires user authentication, the
            // cipher can only be used after the user authenticates.
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder("talnoNo_biometric", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setUserAuthenticationRequired(true)
                        .build());
                key = generator.generateKey();
            }
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }
        return new CryptoObjectHolder(cipher);
    }
}
