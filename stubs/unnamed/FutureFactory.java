// Stand-in for androidx.concurrent's CallbackToFutureAdapter.getFuture: a new future, handed to the
// resolver to complete.
package unnamed;

import androidx.lifecycle.Observer;

public final class FutureFactory {
    public static ProviderFuture getFuture(Observer<Object> resolver) {
        ProviderFuture future = new ProviderFuture();
        try {
            resolver.onChanged(future);
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
        return future;
    }
}
