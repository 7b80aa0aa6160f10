// Stand-in for the config CameraX's UseCaseConfigFactory creates.
package unnamed;

public interface Helper {
}
