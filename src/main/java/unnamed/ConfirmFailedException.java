/*
 * Checked, message-less exception that ConfirmController catches when AccountManager.confirm
 * fails.
 */
package unnamed;

public final class ConfirmFailedException extends Exception {
}
