/*
 * Callback set for result events; each method is a no-op, so subclasses override only what they
 * need.
 */
package unnamed;

public abstract class ResultListener {
    public void onDetail(int code, AccountDetails accountDetails) {}
    public void onError (int code) {}
    public void onPayload(int code, AuthServiceClient authServiceClient) {}
    public void onStatus(int code) {}
}
