// Stand-in for CameraX's AspectRatioStrategy.
package unnamed;

public final class AspectStrategy {
}
