/*
 * Builds and checks the biometric crypto object and registers credentials through
 * AuthServiceClient, in one of two modes that fallbackMode selects. In signature mode,
 * createCryptoObject signs with the keystore entry "talnoNo_biometric". In fallback mode,
 * CipherCryptoFactory supplies a cipher, and persistCipher uses it to encrypt a new random 32-byte
 * secret or decrypt the stored one, keeping the ciphertext in private file "a" and the IV in "b".
 * When the status query reports no enrolled biometrics (11), createCryptoObject and isKeyValid
 * clear the same state: the keystore entry, request 13 and both files. fallbackMode and
 * hasStoredKey are never assigned here, yet they choose every branch.
 */
package unnamed;

import android.content.Context;

import androidx.biometric.BiometricManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.util.Arrays;

import javax.crypto.Cipher;

import lombok.SneakyThrows;

public final class BiometricKeyManager {
    /**
     * When true, createCryptoObject and authenticateWithCryptoObject take the cipher path instead
     * of the keystore signature path.
     */
    public boolean fallbackMode;
    /**
     * When true, persistCipher decrypts the existing secret from file "a"; when false, it creates
     * and stores a new one. The value is also passed to CipherCryptoFactory.
     */
    public boolean hasStoredKey;
    public final boolean biometricEnabled;
    public final AuthServiceClient core;
    /**
     * Set only by authenticateWithCryptoObject in signature mode, just before registering with the
     * flag true.
     */
    public CryptoObjectHolder cryptoObject;

    public BiometricKeyManager(AuthServiceClient authServiceClient, boolean biometricEnabled) {
        this.core = authServiceClient;
        this.biometricEnabled = biometricEnabled;
    }

    /**
     * Any exception from the status query maps to -1. That never equals 0 or 11, so checkError
     * rejects it and createCryptoObject goes on to build a crypto object.
     */
    public static int getBiometricStatus(Context context) {
        try {
            return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        } catch (Exception e) {
            return BiometricManager.BIOMETRIC_STATUS_UNKNOWN;
        }
    }

    /**
     * The cipher must already be set for decryption when hasStoredKey is true, and for encryption
     * otherwise. Any file or cipher failure becomes a BiometricException before registration is
     * tried. On a registration failure the secret is zeroed and a new RegistrationException
     * without the cause is thrown.
     */
    public final void persistCipher(Context context, CryptoObjectHolder cryptoObject) throws BiometricException, RegistrationException {
        byte[] secret;
        try {
            if (this.hasStoredKey) {
                // Decrypt the previously stored secret
                Cipher cipher = cryptoObject.cipher;
                FileInputStream input = context.openFileInput("a");
                // The size is fixed at 48 bytes, so the encryption that wrote file "a" must
                // produce exactly that many bytes from the 32-byte secret.
                byte[] encrypted = new byte[48];
                input.read(encrypted);
                input.close();
                secret = cipher.doFinal(encrypted);
            } else {
                // Generate a new secret and store it encrypted, together with the IV
                Cipher cipher2 = cryptoObject.cipher;
                secret = new byte[32];
                new SecureRandom().nextBytes(secret);
                byte[] encrypted2 = cipher2.doFinal(secret);
                FileOutputStream secretOutput = context.openFileOutput("a", Context.MODE_PRIVATE);
                secretOutput.write(encrypted2);
                secretOutput.close();
                // The IV is read only after doFinal, and is saved separately in "b". This method
                // never reads "b" back, because the decrypt path receives an already initialised
                // cipher.
                byte[] iv = cipher2.getIV();
                FileOutputStream ivOutput = context.openFileOutput("b", Context.MODE_PRIVATE);
                ivOutput.write(iv);
                ivOutput.close();
            }
        } catch (Exception e) {
            throw new BiometricException(e);
        }
        try {
            AuthServiceClient.registerCredential(null, false, secret);
        } catch (RegistrationException e2) {
            Arrays.fill(secret, (byte) 0);
            throw new RegistrationException();
        }
    }

    public final CryptoObjectHolder createCryptoObject() throws BiometricException {
        // Any status other than 11 builds a crypto object, including an unknown status. Status 11
        // falls through to the cleanup below and always ends in an exception.
        if (getBiometricStatus(TalnoNo.getInstance().appContext) != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            try {
                if (this.fallbackMode) {
                    return CipherCryptoFactory.create(TalnoNo.getInstance().appContext, this.hasStoredKey, this.core);
                }
                KeyStore keyStore = TalnoNo.getInstance().keyStoreConfig.keyStore;
                try {
                    keyStore.load(null);
                    PrivateKey privateKey = (PrivateKey) keyStore.getKey("talnoNo_biometric", null);
                    Signature signature = Signature.getInstance("SHA256withECDSA");
                    signature.initSign(privateKey);
                    return new CryptoObjectHolder(signature);
                } catch (InvalidKeyException | KeyStoreException | UnrecoverableKeyException e) {
                    GeneralSecurityException generalSecurityException = e;
                    try {
                        keyStore.deleteEntry("talnoNo_biometric");
                    } catch (KeyStoreException ignored) {
                    }
                    AuthServiceClient.requestWithType(13);
                    throw generalSecurityException;
                }
            } catch (Exception e2) {
                throw new BiometricException(e2);
            }
        }
        KeyStoreConfig keyStoreConfig = TalnoNo.getInstance().keyStoreConfig;
        // With biometricInvalidationDisabled set, the key survives, but files "a" and "b" are still
        // deleted.
        if (!keyStoreConfig.biometricInvalidationDisabled) {
            try {
                keyStoreConfig.keyStore.deleteEntry("talnoNo_biometric");
            } catch (KeyStoreException ignored) {
            }
            AuthServiceClient.requestWithType(13);
        }
        Context context = TalnoNo.getInstance().appContext;
        context.deleteFile("a");
        context.deleteFile("b");
        // Thrown only after the cleanup, so the caller sees code 11 with the stored state already
        // removed.
        throw new BiometricException(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED, 0);
    }

    public final boolean isKeyValid(Context context) {
        // A null reply, a null flags array or an empty one all throw inside the try, so each
        // counts as disabled and the method returns false.
        ExtendedMessage message = AuthServiceClient.requestWithType(19);
        boolean enabled = false;
        try {
            enabled = message.flags[0];
        } catch (Exception ignored) {
        }
        if (!enabled) {
            return false;
        }
        // Status 11 clears the same state as createCryptoObject and reports the key as invalid.
        if (getBiometricStatus(context) != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            // Every status except 11 counts as valid here; failed and unknown statuses included.
            return true;
        }
        KeyStoreConfig keyStoreConfig = TalnoNo.getInstance().keyStoreConfig;
        if (!keyStoreConfig.biometricInvalidationDisabled) {
            try {
                keyStoreConfig.keyStore.deleteEntry("talnoNo_biometric");
            } catch (KeyStoreException ignored) {
            }
            AuthServiceClient.requestWithType(13);
        }
        Context appContext = TalnoNo.getInstance().appContext;
        appContext.deleteFile("a");
        appContext.deleteFile("b");
        return false;
    }

    /**
     * SneakyThrows lets the checked BiometricException leave a method that doesn't declare it.
     */
    @SneakyThrows
    public final void checkError(Context context) {
        int keyStatus = getBiometricStatus(context);
        if (keyStatus != BiometricManager.BIOMETRIC_SUCCESS) {
            throw new BiometricException(keyStatus, 0);
        }
        // Request 17 is sent only after the biometric status is 0, so a failed status never
        // reaches the server.
        ExtendedMessage message = AuthServiceClient.requestWithType(17);
        // Returning normally is the only passing result; whenever kind is 1 the method throws.
        if (message == null || message.kind != 1) {
            return;
        }
        TalnoNo authContext = TalnoNo.getInstance();
        int mode = message.mode;
        // The call does nothing but dereference activityTracker, so a null tracker fails here with
        // NullPointerException.
        authContext.activityTracker.getClass();
        // Maps server modes to error codes: 99 to 6, 100 to 5, 101 to 8, 102 to 7 and 103 to 3,
        // and anything else to 0. For example, mode 101 throws BiometricException(8, null).
        int errorCode = mode != 99 ? mode != 100 ? mode != 101 ? mode != 102 ? mode != 103 ? 0 : 3 : 7 : 8 : 5 : 6;
        if (errorCode != 0) {
            throw new BiometricException(errorCode, null);
        }
        // An unmapped mode is passed through as is, so mode 42 reaches the caller as
        // BiometricException(42).
        throw new BiometricException(mode);
    }

    public final void authenticate(PinConfig input) throws BiometricException, RegistrationException {
        // Completeness is checked before length, so an incomplete input reports 1 even when it is
        // also empty (2).
        if (!input.isComplete()) {
            throw new BiometricException(1, null);
        }
        if (input.length == 0) {
            throw new BiometricException(2, null);
        }
        try {
            AuthServiceClient.registerCredential(input, false, null);
        } catch (RegistrationException ignored) {
            throw new RegistrationException();
        }
    }

    /**
     * Both checks run before the mode split. In fallback mode the input is not sent at all; only
     * the secret goes to the server through persistCipher, and even a RegistrationException there
     * is wrapped as a BiometricException.
     */
    public final void authenticateWithCryptoObject(PinConfig input, CryptoObjectHolder cryptoObject) throws BiometricException, RegistrationException {
        if (!input.isComplete()) {
            throw new BiometricException(1, null);
        } else if (input.length == 0) {
            throw new BiometricException(2, null);
        } else {
            if (this.fallbackMode) {
                try {
                    persistCipher(TalnoNo.getInstance().appContext, cryptoObject);
                    return;
                } catch (Exception e) {
                    throw new BiometricException(e);
                }
            }
            this.cryptoObject = cryptoObject;
            try {
                AuthServiceClient.registerCredential(input, true, null);
            } catch (RegistrationException ignored) {
                throw new RegistrationException();
            }
        }
    }
}
