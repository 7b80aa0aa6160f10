/*
 * Checked exception for camera failures, carrying either a message or a wrapped cause.
 */
package unnamed;

public final class CameraException extends Exception
{
    public CameraException(final String message) {
        super(message);
    }
    
    public CameraException(final Throwable cause) {
        super(cause);
    }
}
