// Stand-in for a result handed to a ResultCallback (CameraX's SurfaceRequest is one).
package unnamed;

public interface CallResult {
}
