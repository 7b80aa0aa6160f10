/*
 * The two second-factor kinds: a PIN or biometrics.
 */
package unnamed;

public enum AuthMethod {
    PIN,
    BIOMETRICS
}
