// Stand-in for CameraX's ImageOutputConfig: the output options of a use case.
package unnamed;

import android.util.Size;

import java.util.List;

public interface ExtensionKeys extends ReadableOptions {
    OptionKey OPTION_MAX_RESOLUTION = new OptionKey("camerax.core.imageOutput.maxResolution");
    OptionKey OPTION_ROTATION = new OptionKey("camerax.core.imageOutput.targetRotation");
    OptionKey OPTION_MIN_RESOLUTION = new OptionKey("camerax.core.imageOutput.minResolution");
    OptionKey OPTION_SUPPORTED_RESOLUTIONS = new OptionKey("camerax.core.imageOutput.supportedResolutions");
    OptionKey OPTION_RESOLUTION_SELECTOR = new OptionKey("camerax.core.imageOutput.resolutionSelector");
    OptionKey OPTION_DEFAULT_RESOLUTION = new OptionKey("camerax.core.imageOutput.defaultResolution");
    OptionKey RESOLUTION_OPTION = OPTION_RESOLUTION_SELECTOR;

    Size getMaxResolution();

    Size getMinResolution();

    List getSupportedResolutions();

    int getRotation();

    ProviderPair getResolutionSelector();

    Size getDefaultResolution();

    ProviderPair getResolutionSelectorOrDefault();

    int getMirrorMode();

    default int getAppTargetRotation() {
        return (Integer) retrieveOptionOrDefault(OPTION_ROTATION, -1);
    }
}
