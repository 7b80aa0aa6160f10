/*
 * Enumerates six action constants; their ordinals follow declaration order, from LOGIN at 0
 * through SIGN_TRANSACTION at 5.
 */
package unnamed;

public enum PinAction {
    LOGIN,
    ENROL,
    CHANGE_PIN,
    ENABLE_BIOMETRICS,
    DISABLE_BIOMETRICS,
    SIGN_TRANSACTION
}
