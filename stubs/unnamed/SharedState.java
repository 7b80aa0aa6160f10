// Stand-in for CameraX's CaptureConfig.Builder.
package unnamed;

public final class SharedState {
    public final OptionsBuilder options = new OptionsBuilder();

    public void addOptions(OptionsView view) {
        options.values.putAll(view.options.values);
    }
}
