// Stand-in for CameraX's StreamSpec.
package unnamed;

import android.util.Range;
import android.util.Size;

public final class StreamSettings {
    public Size resolution;
    public Object dynamicRange;
    public Range expectedFrameRate;
    public OptionsView implementationOptions;

    public StreamSettingsBuilder toBuilder() {
        StreamSettingsBuilder builder = new StreamSettingsBuilder();
        builder.source = this;
        builder.implementationOptions = implementationOptions;
        return builder;
    }
}
