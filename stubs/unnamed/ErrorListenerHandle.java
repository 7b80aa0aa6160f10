// Stand-in for CameraX's SessionConfig.CloseableErrorListener.
package unnamed;

public final class ErrorListenerHandle {
    public final TaggedCallback callback;
    public boolean closed;

    public ErrorListenerHandle(TaggedCallback callback) {
        this.callback = callback;
    }

    public void close() {
        closed = true;
    }
}
