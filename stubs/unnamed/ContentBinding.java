// Stand-in for CameraX's AspectRatioStrategy, and the check of a use-case config before it is built
// (ImageOutputConfig.validateConfig).
package unnamed;

public final class ContentBinding {
    public final int ratio;

    public ContentBinding(int ratio) {
        this.ratio = ratio;
    }

    public static void validate(UseCaseOptions config) {
        // A config may not set both a target aspect ratio and a resolution selector.
        if (config instanceof ReadableOptions && ((ReadableOptions) config).containsOption(UseCaseSettings.OPTION_OUTPUT_TARGET)
                && ((ReadableOptions) config).containsOption(ExtensionKeys.OPTION_RESOLUTION_SELECTOR)) {
            throw new IllegalArgumentException("Cannot use setTargetAspectRatio with setResolutionSelector on the same config.");
        }
    }
}
