// Stand-in for CameraX's SurfaceRequest: asks the preview's surface provider for a surface.
package unnamed;

public final class SurfaceRequest implements CallResult {
    public final SurfaceEntry surface = new SurfaceEntry();
}
