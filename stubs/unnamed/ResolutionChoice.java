// Stand-in for CameraX's ResolutionSelector.
package unnamed;

public final class ResolutionChoice {
    public AspectStrategy aspectStrategy;
    public SizeStrategy sizeStrategy;
}
