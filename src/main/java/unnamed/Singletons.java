/*
 * Lazily creates and hands out process-wide executor instances, storing each in a static field of
 * its own class; four use double-checked locking and one returns a fixed constant.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class Singletons {

    public static BackgroundExecutor getPrimaryInstance() {
        // The unlocked read keeps calls after creation cheap; the second check under the class
        // lock stops two threads that both saw null from creating two executors.
        if (BackgroundExecutor.instance != null) {
            return BackgroundExecutor.instance;
        } else {
            synchronized (BackgroundExecutor.class) {
                if (BackgroundExecutor.instance == null) {
                    BackgroundExecutor.instance = new BackgroundExecutor(0);
                }
                return BackgroundExecutor.instance;
            }
        }
    }

    public static IoExecutor getSecondaryInstance() {
        if (IoExecutor.instance != null) {
            return IoExecutor.instance;
        } else {
            synchronized (IoExecutor.class) {
                if (IoExecutor.instance == null) {
                    IoExecutor.instance = new IoExecutor(0);
                }
                return IoExecutor.instance;
            }
        }
    }

    public static SequentialExecutor getTertiaryInstance() {
        if (SequentialExecutor.instance != null) {
            return SequentialExecutor.instance;
        } else {
            synchronized (SequentialExecutor.class) {
                if (SequentialExecutor.instance == null) {
                    SequentialExecutor.instance = new SequentialExecutor();
                }
                return SequentialExecutor.instance;
            }
        }
    }

    /**
     * Builds the executor over a Handler bound to the main Looper, tying the created instance to
     * the main thread's message queue.
     */
    public static HandlerExecutor getMainThreadHandler() {
        if (MainThreadExecutorHolder.instance != null) {
            return MainThreadExecutorHolder.instance;
        } else {
            synchronized (MainThreadExecutorHolder.class) {
                if (MainThreadExecutorHolder.instance == null) {
                    MainThreadExecutorHolder.instance = new HandlerExecutor(
                            new Handler(Looper.getMainLooper()));
                }
                return MainThreadExecutorHolder.instance;
            }
        }
    }

    /**
     * Needs no lazy creation, since DirectExecutor.INSTANCE is returned as is.
     */
    public static DirectExecutor getExecutor() {
        return DirectExecutor.INSTANCE;
    }
}
