// Stand-in for CameraX's use-case config helpers (capture type, stabilization mode).
package unnamed;

public final class ConfigUtils {
    public static HelperSpec getCaptureType(ConfigDelegate config) {
        return HelperSpec.PREVIEW;
    }

    public static int getStabilizationMode(ConfigDelegate config) {
        return (Integer) config.retrieveOptionOrDefault(UseCaseOptions.STABILIZATION_MODE, 0);
    }
}
