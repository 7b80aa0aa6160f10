// Stand-in for CameraX's UseCaseConfig (with ImageInputConfig's getters).
package unnamed;

import android.util.Range;

import java.util.ArrayList;

public interface UseCaseSettings extends UseCaseOptions, ReadableOptions {
    OptionKey OPTION_OUTPUT_TARGET = new OptionKey("camerax.core.imageOutput.targetAspectRatio");
    OptionKey OPTION_FRAME_RATE_RANGE = new OptionKey("camerax.core.useCase.targetFrameRate");
    OptionKey OPTION_SESSION_CONFIG = new OptionKey("camerax.core.useCase.defaultSessionConfig");

    OutputTarget getTargetAspectRatioOrDefault();

    String getTargetName();

    boolean hasTargetRotation();

    String getTargetName(String fallback);

    boolean isHighResolutionDisabled();

    Range getFrameRateRange();

    int getSurfaceOccupancyPriority();

    int getCaptureMode();

    int getOptionCount();

    int getBufferFormat();

    int getMaxCount();

    CameraFilterSpec getCameraFilter();

    int getSensorOrientation();

    OutputTarget getDefaultTargetAspectRatio();

    SessionSettings getSessionConfig();

    boolean isEmpty();

    ArrayList getCameraIds();

    default int getInputFormat() {
        return (Integer) getOptionValue(ImageInputOptions.INPUT_FORMAT);
    }

    default boolean isInputFormatSet() {
        return containsOption(ImageInputOptions.INPUT_FORMAT);
    }
}
