/*
 * Reports whether a camera lists capability value 0 among its available request capabilities, and
 * turns camera access failures into a CameraSetupException. Value 0 is the platform's
 * backward-compatible capability.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

public abstract class CameraCapabilityChecker {
    public static boolean hasBackwardCompatibleCapability(T7 cameraManager, String cameraId) throws CameraSetupException {
        // Under Robolectric the lookup is skipped and every camera counts as capable.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            return true;
        }
        try {
            int[] capabilities = (int[]) cameraManager.b(cameraId).a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
            // A missing capability list counts as not capable.
            if (capabilities != null) {
                for (int capability : capabilities) {
                    if (capability == 0) {
                        return true;
                    }
                }
            }
            return false;
        } catch (CameraAccessFailure e) {
            throw new CameraSetupException(new CameraException(e));
        }
    }
}
