// Stand-in for CameraX's UseCaseConfig capture-mode option.
package unnamed;

public final class CaptureKeys {
    public static final OptionKey OPTION_CAPTURE_MODE = new OptionKey("camerax.core.useCase.captureMode");
}
