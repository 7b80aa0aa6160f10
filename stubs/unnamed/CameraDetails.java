// Stand-in for CameraX's CameraInfoInternal.
package unnamed;

import java.util.List;

public interface CameraDetails {
    int getLensFacing();

    int getSensorRotationDegrees();

    List getSupportedResolutions(int format);
}
