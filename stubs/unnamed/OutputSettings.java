// Stand-in for CameraX's ImageOutputConfig.
package unnamed;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

public interface OutputSettings {
    ArrayList getCustomOrderedSizes();

    ProviderPair getResolutionChoice();

    ProviderPair getEffectiveResolutionChoice();

    List getSupportedSizes();

    Size getMaxResolution();

    Size getDefaultResolution();

    Size getTargetResolution();

    boolean hasTargetAspectRatio();

    int getTargetAspectRatio();

    int getTargetRotation();
}
