// Stand-in for CameraX's StreamSpec.Builder.
package unnamed;

public final class StreamSettingsBuilder {
    public StreamSettings source;
    public OptionsView implementationOptions;

    public StreamSettings build() {
        StreamSettings settings = new StreamSettings();
        settings.resolution = source.resolution;
        settings.dynamicRange = source.dynamicRange;
        settings.expectedFrameRate = source.expectedFrameRate;
        settings.implementationOptions = implementationOptions;
        return settings;
    }
}
