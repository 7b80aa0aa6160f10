// Stand-in for CameraX's Threads: main-thread checks and posts.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static void check() {
        Preconditions.checkState("Not in application's main thread", Looper.myLooper() == Looper.getMainLooper());
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
