// Stand-in for CameraX's CameraFilter.
package unnamed;

public interface CameraFilterSpec {
}
