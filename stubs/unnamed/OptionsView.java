// Stand-in for CameraX's implementation options (Camera2 options) of a stream.
package unnamed;

public final class OptionsView {
    public final OptionsBuilder options;

    public OptionsView(OptionsBuilder options) {
        this.options = options;
    }
}
