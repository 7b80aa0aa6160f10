// Stand-in for CameraX's UseCaseConfig default methods.
package unnamed;

public final class UseCaseDefaults {
    static final OptionKey TARGET_NAME = new OptionKey("camerax.core.target.name");
    static final OptionKey HIGH_RESOLUTION = new OptionKey("camerax.core.useCase.isHighResolutionDisabled");
    static final OptionKey MAX_IMAGES = new OptionKey("camerax.core.imageInput.maxImages");
    static final OptionKey CAMERA_FILTER = new OptionKey("camerax.core.useCase.cameraFilter");
    static final OptionKey SENSOR_ORIENTATION = new OptionKey("camerax.core.useCase.sensorOrientation");
    static final OptionKey MIRROR_MODE = new OptionKey("camerax.core.imageOutput.mirrorMode");

    public static String getTargetName(UseCaseSettings config) {
        return (String) config.getOptionValue(TARGET_NAME);
    }

    public static String getTargetName(UseCaseSettings config, String fallback) {
        return (String) config.retrieveOptionOrDefault(TARGET_NAME, fallback);
    }

    public static boolean isHighResolutionDisabled(UseCaseSettings config) {
        return (Boolean) config.retrieveOptionOrDefault(HIGH_RESOLUTION, false);
    }

    public static int getMaxCount(UseCaseSettings config) {
        return (Integer) config.retrieveOptionOrDefault(MAX_IMAGES, 4);
    }

    public static CameraFilterSpec getCameraFilter(UseCaseSettings config) {
        return (CameraFilterSpec) config.retrieveOptionOrDefault(CAMERA_FILTER, null);
    }

    public static int getSensorOrientation(UseCaseSettings config) {
        return (Integer) config.retrieveOptionOrDefault(SENSOR_ORIENTATION, 0);
    }

    /**
     * Falls back to 0 here, whereas CameraX's ImageOutputConfig.getMirrorMode() falls back to
     * MIRROR_MODE_UNSPECIFIED, which is -1.
     */
    public static int getMirrorMode(UseCaseSettings config) {
        return (Integer) config.retrieveOptionOrDefault(MIRROR_MODE, 0);
    }

    public static boolean isEmpty(UseCaseSettings config) {
        return config.listOptions().isEmpty();
    }
}
