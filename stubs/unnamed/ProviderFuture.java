// Stand-in for Guava's ListenableFuture as CameraX uses it: a future whose listeners run on their
// executor once it is done.
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class ProviderFuture extends CompletableFuture<Object> {
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
