// Stand-in for CameraX's SupportedOutputSizesSorterLegacy (internal).
package unnamed;

import android.util.Rational;
import android.util.Size;

public final class LegacySizeSorter {
    public final Rational sensorRatio;
    public final boolean landscape;

    public LegacySizeSorter(CameraDetails cameraInfo, Rational sensorRatio) {
        this.sensorRatio = sensorRatio;
        this.landscape = sensorRatio == null || sensorRatio.getNumerator() >= sensorRatio.getDenominator();
    }

    public Size getTargetSize(ExtensionKeys config) {
        return config.getTargetResolution();
    }
}
