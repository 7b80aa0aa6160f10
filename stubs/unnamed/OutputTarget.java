// Stand-in for CameraX's target aspect ratio.
package unnamed;

public interface OutputTarget {
}
