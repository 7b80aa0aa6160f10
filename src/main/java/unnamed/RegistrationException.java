/*
 * Checked exception with no fields or message, signalled by its type.
 */
package unnamed;

public final class RegistrationException extends Exception {
}
