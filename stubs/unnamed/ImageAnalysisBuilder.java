// Stand-in for CameraX's ImageAnalysisConfig.
package unnamed;

public final class ImageAnalysisBuilder implements UseCaseOptions {
    public static final OptionKey STRATEGY_OPTION = new OptionKey("camerax.core.imageAnalysis.backpressureStrategy");

    public final OptionsBuilder options;

    public ImageAnalysisBuilder(OptionsBuilder options) {
        this.options = options;
    }
}
