// Stand-in for CameraX's SessionConfig.Builder: the surfaces and options of a capture session.
package unnamed;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

public final class SessionSetup {
    public final SharedState captureBuilder = new SharedState();
    public final List<SurfaceEntry> surfaces = new ArrayList<>();
    public ErrorListenerHandle errorListener;

    public static SessionSetup create(ConfigDelegate config, Size resolution) {
        return new SessionSetup();
    }

    public void addImplementationOptions(OptionsView options) {
        captureBuilder.addOptions(options);
    }

    public void addSurface(SurfaceEntry surface, Object dynamicRange, int mirrorMode) {
        surfaces.add(surface);
    }

    public Object build() {
        return this;
    }
}
