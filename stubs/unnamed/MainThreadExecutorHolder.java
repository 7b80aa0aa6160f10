// Stand-in for CameraX's MainThreadExecutor holder.
package unnamed;

public final class MainThreadExecutorHolder {
    public static volatile HandlerExecutor instance;
}
