// Stand-in for CameraX's LensFacingCameraFilter: keeps the cameras with one lens facing.
package unnamed;

import java.util.List;
import java.util.stream.Collectors;

public final class LensFacingFilter {
    public final int lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    List<CameraHandle> filter(List<CameraHandle> cameras) {
        return cameras.stream().filter(camera -> camera.lensFacing == lensFacing).collect(Collectors.toList());
    }
}
