// Stand-in for CameraX's HighPriorityExecutor: a pool of background threads.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs tasks on many plain threads; CameraX's uses one high-priority thread.
 */
public final class BackgroundExecutor implements Executor {
    public static volatile BackgroundExecutor instance;
    public final Executor pool = Executors.newCachedThreadPool();

    public BackgroundExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
