// Stand-in for CameraX's ImageOutputConfig: the output options of a use case.
package unnamed;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

public interface ExtensionKeys extends ReadableOptions {
    OptionKey OPTION_MAX_RESOLUTION = new OptionKey("camerax.core.imageOutput.maxResolution");
    OptionKey OPTION_ROTATION = new OptionKey("camerax.core.imageOutput.targetRotation");
    OptionKey OPTION_MIN_RESOLUTION = new OptionKey("camerax.core.imageOutput.minResolution");
    OptionKey OPTION_SUPPORTED_RESOLUTIONS = new OptionKey("camerax.core.imageOutput.supportedResolutions");
    OptionKey OPTION_RESOLUTION_SELECTOR = new OptionKey("camerax.core.imageOutput.resolutionSelector");
    OptionKey OPTION_DEFAULT_RESOLUTION = new OptionKey("camerax.core.imageOutput.defaultResolution");
    OptionKey OPTION_TARGET_ASPECT_RATIO = new OptionKey("camerax.core.imageOutput.targetAspectRatio");
    OptionKey OPTION_TARGET_RESOLUTION = new OptionKey("camerax.core.imageOutput.targetResolution");
    OptionKey OPTION_CUSTOM_ORDERED_RESOLUTIONS = new OptionKey("camerax.core.imageOutput.resolutionsInOrder");

    Size getMaxResolution();

    Size getMinResolution();

    List getSupportedResolutions();

    int getRotation();

    ProviderPair getResolutionSelector();

    Size getDefaultResolution();

    ProviderPair getResolutionSelectorOrDefault();

    int getMirrorMode();

    default ArrayList getCustomOrderedSizes() {
        return (ArrayList) retrieveOptionOrDefault(OPTION_CUSTOM_ORDERED_RESOLUTIONS, null);
    }

    /**
     * Unset gives null here, where CameraX's no-argument getTargetResolution throws.
     */
    default Size getTargetResolution() {
        return (Size) retrieveOptionOrDefault(OPTION_TARGET_RESOLUTION, null);
    }

    default boolean hasTargetAspectRatio() {
        return retrieveOptionOrDefault(OPTION_TARGET_ASPECT_RATIO, null) != null;
    }

    /**
     * An unset ratio gives -1 here, where CameraX's no-argument getter throws
     * IllegalArgumentException.
     */
    default int getTargetAspectRatio() {
        return (Integer) retrieveOptionOrDefault(OPTION_TARGET_ASPECT_RATIO, -1);
    }

    default int getAppTargetRotation() {
        return (Integer) retrieveOptionOrDefault(OPTION_ROTATION, -1);
    }
}
