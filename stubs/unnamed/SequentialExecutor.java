// Stand-in for CameraX's SequentialExecutor source: runs tasks one after another on one thread.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SequentialExecutor implements Executor {
    public static volatile SequentialExecutor instance;
    public final Executor thread = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        thread.execute(command);
    }
}
