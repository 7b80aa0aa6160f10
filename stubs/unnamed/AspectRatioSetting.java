// Stand-in for CameraX's AspectRatioStrategy constants.
package unnamed;

public final class AspectRatioSetting {
    // 4:3 (ratio 0), falling back to any other ratio
    public static final ContentBinding DEFAULT = new ContentBinding(0);
}
