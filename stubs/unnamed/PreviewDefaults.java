// Stand-in for CameraX's Preview.Defaults: the preview config with no options set.
package unnamed;

public final class PreviewDefaults {
    public static final ConfigDelegate CONFIG = new ConfigDelegate(new ImmutableOptions());
}
