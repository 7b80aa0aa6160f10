/*
 * Six prompt kinds: verifying, first setting, biometrics add or remove, and two PIN-change steps.
 */
package unnamed;

public enum PromptType {
    VERIFY,
    FIRST_SET,
    BIOMETRICS_ADD,
    BIOMETRICS_REMOVE,
    PIN_CHANGE_VERIFY,
    PIN_CHANGE_SET
}
