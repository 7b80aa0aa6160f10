/*
 * Holds a fixed option set for the MeteringRepeating use case and answers each UseCaseOptions
 * query from it. The constructor fills a MutableConfig with default capture options, an input
 * format, the target class and a per-instance target name. Methods either delegate straight to
 * that config or derive values through UseCaseOptionDefaults, which is passed this adapter.
 * retrieveOptionValue passes on whatever the config throws, while retrieveOptionOrDefault, and the
 * getters built on it, turn an IllegalArgumentException into a fallback value.
 */
package unnamed;

import android.util.Range;

import java.util.Set;
import java.util.UUID;

public final class CameraConfigAdapter implements UseCaseOptions {
    public final MutableConfig config;

    public CameraConfigAdapter() {
        MutableConfig bundle = MutableConfig.create();
        CaptureOptions captureOptions = new CaptureOptions();
        bundle.insertOption(UseCaseOptions.DEFAULT_CAPTURE_OPTIONS, captureOptions);
        Integer valueOf = 34;
        bundle.insertOption(ImageInputOptions.INPUT_FORMAT, valueOf);
        bundle.insertOption(TargetOptions.TARGET_CLASS, MeteringRepeating.class);
        String canonicalName = MeteringRepeating.class.getCanonicalName();
        UUID randomUUID = UUID.randomUUID();
        // The random UUID makes each adapter's target name distinct: the canonical class name, a
        // hyphen, then the 36-character UUID text.
        bundle.insertOption(TargetOptions.TARGET_NAME, canonicalName + "-" + randomUUID);
        this.config = bundle;
    }

    @Override
    public final Object retrieveOptionWithPriority(ConfigOption option, OptionPriority priority) {
        return config.retrieveOptionWithPriority(option, priority);
    }

    @Override
    public final OptionUnpacker getOptionUnpacker() {
        return ViewOwner.optionUnpackerOf(this);
    }

    @Override
    public final SessionOptions findDefaultSessionOptions() {
        // Uses the catching lookup, so it yields null where getDefaultSessionOptions, reading the
        // same option through retrieveOptionValue, would throw.
        return (SessionOptions) retrieveOptionOrDefault(UseCaseOptions.DEFAULT_SESSION_OPTIONS, null);
    }

    @Override
    public final String getTargetName() {
        return UseCaseOptionDefaults.targetNameOf(this);
    }

    @Override
    public final OptionPriority getOptionPriority(ConfigOption option) {
        return config.getOptionPriority(option);
    }

    @Override
    public final String getTargetNameOrDefault(String str) {
        return UseCaseOptionDefaults.targetNameOrDefault(this, str);
    }

    @Override
    public final boolean isZslDisabled() {
        return UseCaseOptionDefaults.zslDisabledOf(this);
    }

    @Override
    public final ConfigSource getConfig() {
        return config;
    }

    @Override
    public final Range getTargetFrameRate() {
        return (Range) retrieveOptionOrDefault(UseCaseOptions.TARGET_FRAME_RATE, null);
    }

    @Override
    public final void findOptions(OptionCallback callback) {
        config.findOptions(callback);
    }

    @Override
    public final int getInputFormat() {
        // Unboxes the Integer stored under INPUT_FORMAT, which the constructor always sets.
        return ((Integer) retrieveOptionValue(ImageInputOptions.INPUT_FORMAT)).intValue();
    }

    @Override
    public final boolean containsOption(ConfigOption option) {
        // Reads the config's options map directly instead of attempting a lookup, so nothing is
        // thrown for an absent option.
        return config.options.containsKey(option);
    }

    @Override
    public final int getSurfaceOccupancyPriority() {
        return UseCaseOptionDefaults.occupancyPriorityOf(this);
    }

    @Override
    public final Object retrieveOptionOrDefault(ConfigOption option, Object defaultValue) {
        // The cast holds because the constructor always assigns a MutableConfig to this final
        // field.
        MutableConfig bundle = (MutableConfig) this.config;
        bundle.getClass();
        try {
            return bundle.retrieveOptionValue(option);
        } catch (IllegalArgumentException unused) {
            return defaultValue;
        }
    }

    @Override
    public final CaptureType getCaptureType() {
        // Fixed value, independent of the stored options.
        return CaptureType.METERING_REPEATING;
    }

    @Override
    public final int getVideoStabilizationMode() {
        return UseCaseOptionDefaults.videoStabilizationModeOf(this);
    }

    @Override
    public final Set listOptions() {
        return config.listOptions();
    }

    @Override
    public final Object retrieveOptionValue(ConfigOption option) {
        return config.retrieveOptionValue(option);
    }

    @Override
    public final SessionOptions getDefaultSessionOptions() {
        return (SessionOptions) retrieveOptionValue(UseCaseOptions.DEFAULT_SESSION_OPTIONS);
    }

    @Override
    public final int getPreviewStabilizationMode() {
        return UseCaseOptionDefaults.previewStabilizationModeOf(this);
    }

    @Override
    public final CaptureOptions getDefaultCaptureOptions() {
        return (CaptureOptions) retrieveOptionOrDefault(UseCaseOptions.DEFAULT_CAPTURE_OPTIONS, null);
    }

    @Override
    public final Set getPriorities(ConfigOption option) {
        return config.getPriorities(option);
    }

    @Override
    public final boolean isHighResolutionDisabled() {
        return UseCaseOptionDefaults.highResolutionDisabledOf(this);
    }
}
