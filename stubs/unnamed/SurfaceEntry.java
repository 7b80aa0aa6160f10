// Stand-in for CameraX's DeferrableSurface: the output surface of a surface request (there is no
// display here, so it holds no Surface).
package unnamed;

public final class SurfaceEntry implements ClosableSurface {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
