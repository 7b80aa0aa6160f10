// Stand-in for CameraX's CameraSelector: the cameras all its filters keep.
package unnamed;

import android.hardware.camera2.CameraMetadata;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraChooser {
    public static final CameraChooser PRIMARY_CAMERA = facing(CameraMetadata.LENS_FACING_BACK);
    public static final CameraChooser FALLBACK_CAMERA = facing(CameraMetadata.LENS_FACING_FRONT);

    public final LinkedHashSet filters;

    public CameraChooser(LinkedHashSet filters) {
        this.filters = filters;
    }

    static CameraChooser facing(int lensFacing) {
        LinkedHashSet filters = new LinkedHashSet();
        filters.add(new LensFacingFilter(lensFacing));
        return new CameraChooser(filters);
    }

    List<CameraHandle> filter(List<CameraHandle> cameras) {
        List<CameraHandle> kept = new ArrayList<>(cameras);
        for (Object filter : filters) {
            // Each filter must be a LensFacingFilter here, else ClassCastException; CameraX's
            // CameraSelector takes any CameraFilter.
            kept = ((LensFacingFilter) filter).filter(kept);
        }
        return kept;
    }
}
