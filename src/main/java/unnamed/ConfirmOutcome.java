/*
 * Plain enum of four outcome constants, with no fields or methods.
 */
package unnamed;

public enum ConfirmOutcome {
    BLOCKED,
    ERROR,
    SUCCESS,
    FAIL
}
