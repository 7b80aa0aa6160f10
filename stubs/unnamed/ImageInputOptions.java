// Stand-in for CameraX's ImageInputConfig.
package unnamed;

public final class ImageInputOptions {
    public static final OptionKey INPUT_FORMAT = new OptionKey("camerax.core.imageInput.inputFormat");
}
