/*
 * Presents a camera use-case configuration held in an OptionsBuilder through three read-only
 * option interfaces. Each read either passes this object to a static helper in OptionDefaults,
 * UseCaseDefaults or CameraBinder, or looks up one option key and casts the result. Getters ending
 * in OrDefault, and some others, pass null as the fallback, so a missing option comes back as
 * null. The rest go through getOptionValue, which decides for itself what happens when a key is
 * absent. No state is kept apart from the wrapped builder.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ConfigDelegate implements UseCaseSettings,
		ExtensionKeys,
		ReadableOptions {
	/**
	 * The constructor stores the given builder reference as is, so this object and its creator
	 * share one builder instead of a copy.
	 */
	public final OptionsBuilder delegate;

	public ConfigDelegate(OptionsBuilder source) {
		delegate = source;
	}

	@Override
	public final Object retrieveOptionWithPriority(OptionKey key,
												   OptionPriorityLevel priority) {
		return OptionDefaults.retrieveOptionWithPriority(this, key, priority);
	}

	@Override
	public final ImmutableOptions toConfig() {
		return OptionDefaults.toConfig(this);
	}

	@Override
	public final OutputTarget getTargetAspectRatioOrDefault() {
		// Shares its key with getDefaultTargetAspectRatio, but with a null fallback, so callers
		// must be ready for null when no output target was set.
		return (OutputTarget)
				retrieveOptionOrDefault(UseCaseSettings.OPTION_OUTPUT_TARGET, null);
	}

	@Override
	public final Size getMaxResolution() {
		return (Size)
				retrieveOptionOrDefault(ExtensionKeys.OPTION_MAX_RESOLUTION, null);
	}

	@Override
	public final String getTargetName() {
		return UseCaseDefaults.getTargetName(this);
	}

	@Override
	public final boolean hasTargetRotation() {
		// Callers can check this before calling getRotation, which cannot handle a missing value.
		return containsOption(ExtensionKeys.OPTION_ROTATION);
	}

	@Override
	public final OptionPriorityLevel getOptionPriority(OptionKey key) {
		return OptionDefaults.getOptionPriority(this, key);
	}

	@Override
	public final String getTargetName(String fallback) {
		return UseCaseDefaults.getTargetName(this, fallback);
	}

	@Override
	public final boolean isHighResolutionDisabled() {
		return UseCaseDefaults.isHighResolutionDisabled(this);
	}

	@Override
	public final Size getMinResolution() {
		return (Size)
				retrieveOptionOrDefault(ExtensionKeys.OPTION_MIN_RESOLUTION, null);
	}

	@Override
	public final List getSupportedResolutions() {
		return (List)
				retrieveOptionOrDefault(ExtensionKeys.OPTION_SUPPORTED_RESOLUTIONS, null);
	}

	@Override
	public final int getRotation() {
		// The option must be present with a non-null value, because unboxing a null Integer into
		// an int throws NullPointerException.
		return (Integer)
				getOptionValue(ExtensionKeys.OPTION_ROTATION);
	}

	@Override
	public final ProviderPair getResolutionSelector() {
		return (ProviderPair)
				getOptionValue(ExtensionKeys.OPTION_RESOLUTION_SELECTOR);
	}

	@Override
	public final OptionsContainer getOptionsSource() {
		// Of all the members here, only this one hands out the wrapped builder. It is exposed as
		// an OptionsContainer for the helpers that are passed this object.
		return delegate;
	}

	@Override
	public final Range getFrameRateRange() {
		return (Range)
				retrieveOptionOrDefault(UseCaseSettings.OPTION_FRAME_RATE_RANGE, null);
	}

	@Override
	public final void applyOptions(OptionConsumer optionConfig) {
		OptionDefaults.applyOptions(this, optionConfig);
	}

	@Override
	public final int getSurfaceOccupancyPriority() {
		return CameraBinder.getSurfaceOccupancyPriority(this);
	}

	@Override
	public final int getCaptureMode() {
		// Calls the helper directly rather than this class's getOptionValue, which forwards to the
		// same helper, so the result is the same. The non-null rule from getRotation applies here
		// too.
		return (Integer) OptionDefaults.getOptionValue(this, CaptureKeys.OPTION_CAPTURE_MODE);
	}

	@Override
	public final boolean containsOption(OptionKey key) {
		return OptionDefaults.containsOption(this, key);
	}

	@Override
	public final int getOptionCount() {
		return CameraBinder.getOptionCount(this);
	}

	@Override
	public final int getBufferFormat() {
		return CameraBinder.getBufferFormat(this);
	}

	@Override
	public final Size getDefaultResolution() {
		return (Size)
				retrieveOptionOrDefault(ExtensionKeys.OPTION_DEFAULT_RESOLUTION, null);
	}

	@Override
	public final int getMaxCount() {
		return UseCaseDefaults.getMaxCount(this);
	}

	@Override
	public final Object retrieveOptionOrDefault(OptionKey key,
												Object defaultValue) {
		return OptionDefaults.retrieveOptionOrDefault(this, key, defaultValue);
	}

	@Override
	public final CameraFilterSpec getCameraFilter() {
		return UseCaseDefaults.getCameraFilter(this);
	}

	@Override
	public final int getSensorOrientation() {
		return UseCaseDefaults.getSensorOrientation(this);
	}

	@Override
	public final Set listOptions() {
		return OptionDefaults.listOptions(this);
	}

	@Override
	public final Object getOptionValue(OptionKey key) {
		return OptionDefaults.getOptionValue(this, key);
	}

	@Override
	public final OutputTarget getDefaultTargetAspectRatio() {
		// Reads the same key as getTargetAspectRatioOrDefault but with no fallback, so a missing
		// value is handled by the helper rather than turned into null.
		return (OutputTarget)
				getOptionValue(UseCaseSettings.OPTION_OUTPUT_TARGET);
	}

	@Override
	public final int getMirrorMode() {
		return UseCaseDefaults.getMirrorMode(this);
	}

	@Override
	public final SessionSettings getSessionConfig() {
		return (SessionSettings)
				retrieveOptionOrDefault(UseCaseSettings.OPTION_SESSION_CONFIG, null);
	}

	@Override
	public final Set findOptions(OptionKey key) {
		return OptionDefaults.findOptions(this, key);
	}

	@Override
	public final boolean isEmpty() {
		return UseCaseDefaults.isEmpty(this);
	}

	@Override
	public final ArrayList getCameraIds() {
		return CameraBinder.getCameraIds(this);
	}

	@Override
	public final ProviderPair getResolutionSelectorOrDefault() {
		// The fallback counterpart of getResolutionSelector: same key, but null is returned when
		// no selector is stored.
		return (ProviderPair)
				retrieveOptionOrDefault(ExtensionKeys.OPTION_RESOLUTION_SELECTOR, null);
	}
}
