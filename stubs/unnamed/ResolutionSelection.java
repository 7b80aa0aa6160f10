// Stand-in for CameraX's ResolutionSelector as ConfigDelegate reads it.
package unnamed;

public interface ResolutionSelection {
}
