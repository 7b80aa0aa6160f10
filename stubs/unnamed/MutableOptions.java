// Stand-in for CameraX's MutableConfig.
package unnamed;

public interface MutableOptions {
}
