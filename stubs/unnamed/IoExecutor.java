// Stand-in for CameraX's IoExecutor: a pool of threads for blocking work.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class IoExecutor implements Executor {
    public static volatile IoExecutor instance;
    public final Executor pool = Executors.newCachedThreadPool();

    public IoExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
