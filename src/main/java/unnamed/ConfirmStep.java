/*
 * Plain enum of four step constants, with no fields or methods.
 */
package unnamed;

public enum ConfirmStep {
    CONFIRM,
    VERIFY_SECOND_FACTOR,
    SET_SECOND_FACTOR,
    CONFIRM_TRANSACTION
}
