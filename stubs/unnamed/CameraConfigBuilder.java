// Stand-in for CameraX's use-case builders: kind 2 Preview.Builder, kind 0 ImageAnalysis.Builder.
package unnamed;

public final class CameraConfigBuilder {
    public final int kind;
    public final OptionsBuilder options;
    public final OptionsBuilder config;

    public CameraConfigBuilder(int kind) {
        this(new OptionsBuilder(), kind);
    }

    public CameraConfigBuilder(OptionsBuilder options, int kind) {
        this.kind = kind;
        this.options = options;
        this.config = options;
    }

    public MutableOptions getMutableConfig() {
        return options;
    }

    public UseCaseOptions getUseCaseConfig() {
        ImmutableOptions copy = ImmutableOptions.from(options);
        // Every kind but 0 gets the preview config, unlike CameraX's per-builder configs.
        return kind == 0 ? new ImageAnalysisBuilder(copy) : new ConfigDelegate(copy);
    }
}
