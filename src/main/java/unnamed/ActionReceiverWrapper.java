/*
 * Concrete ReceiverWrapperBase that passes its host and callback to the superclass.
 */
package unnamed;

public final class ActionReceiverWrapper extends ReceiverWrapperBase {
    public ActionReceiverWrapper(ReceiverHost host, ReceiverCallback callback) {
        super(host, callback);
    }
}
