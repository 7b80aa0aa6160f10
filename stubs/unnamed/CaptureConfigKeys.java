// Stand-in for CameraX's CaptureConfig options.
package unnamed;

public final class CaptureConfigKeys {
    public static final OptionKey EXPECTED_FRAME_RATE = new OptionKey("camerax.core.captureConfig.expectedFrameRateRange");
}
