// Stand-in for the CameraX runtime (CameraX): it sees the device's cameras. Its statics are
// CameraX's UseCaseConfig defaults that ConfigDelegate reads.
package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;

import java.util.ArrayList;
import java.util.List;

public final class CameraBinder {
    static final OptionKey SURFACE_OCCUPANCY = new OptionKey("camerax.core.useCase.surfaceOccupancyPriority");

    public final List<CameraHandle> cameras = CameraHandle.attached;

    /**
     * Ignores the context: the cameras are the shared CameraHandle.attached list, not those
     * CameraX enumerates from the device.
     */
    public CameraBinder(Context context) {
    }

    public static int getSurfaceOccupancyPriority(UseCaseSettings config) {
        return (Integer) config.retrieveOptionOrDefault(SURFACE_OCCUPANCY, 0);
    }

    public static int getOptionCount(UseCaseSettings config) {
        return config.listOptions().size();
    }

    public static int getBufferFormat(UseCaseSettings config) {
        return (Integer) config.retrieveOptionOrDefault(ImageInputOptions.INPUT_FORMAT, ImageFormat.YUV_420_888);
    }

    public static ArrayList getCameraIds(UseCaseSettings config) {
        ArrayList ids = new ArrayList();
        for (int i = 0; i < CameraHandle.attached.size(); i++) {
            ids.add(String.valueOf(i));
        }
        return ids;
    }
}
