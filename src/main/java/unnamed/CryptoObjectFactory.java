/*
 * Wraps the first non-null crypto primitive held by a ServiceContainer as a
 * BiometricPrompt.CryptoObject, checking cipher, then signature, then mac, then the identity
 * credential. A null container, or one holding none of these, yields null.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.security.identity.IdentityCredential;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public abstract class CryptoObjectFactory {
  public static BiometricPrompt.CryptoObject createCryptoObject(
      ServiceContainer container) {
    if (container == null) {
      return null;
    }
    Cipher c = (Cipher) container.cipher;
    if (c != null) {
      return CryptoWrappers.forCipher(c);
    }
    Signature s = (Signature) container.signature;
    if (s != null) {
      return CryptoWrappers.forSignature(s);
    }
    Mac m = (Mac) container.mac;
    if (m != null) {
      return CryptoWrappers.forMac(m);
    }
    // The credential is read only on API 30 and up, so on older devices a container holding only a
    // credential yields null.
    if (Build.VERSION.SDK_INT >= 30) {
      IdentityCredential ic =
          (IdentityCredential) container.credential;
      if (ic != null) {
        return IdentityWrappers.forCredential(ic);
      }
    }
    return null;
  }
}
