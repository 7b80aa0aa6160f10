// Stand-in for CameraX's DeferrableSurface as a closable.
package unnamed;

public interface ClosableSurface {
    void close();
}
