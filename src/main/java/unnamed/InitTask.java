package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Initialises the SDK from assets/talnono.json on its own thread and hands back the instance or the
 * error, then releases the waiting AuthHandler.
 */
public final class InitTask implements Runnable {
    public final AuthHandler handler;
    public final TalnoNo[] result;
    public final Throwable[] error;
    public final CountDownLatch done;
    public final int kind;

    public InitTask(AuthHandler handler, TalnoNo[] result, Throwable[] error, CountDownLatch done, int kind) {
        this.handler = handler;
        this.result = result;
        this.error = error;
        this.done = done;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            result[0] = TalnoNo.initFromAssets(handler.context);
        } catch (Throwable e) {
            error[0] = e;
        } finally {
            done.countDown();
        }
    }
}
