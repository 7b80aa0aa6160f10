package unnamed;

import android.util.Size;

public final class ResolutionInfo {
    /**
     * Shared default with no resolution and 0 degrees; the fields are mutable, so writes to
     * DEFAULT reach every user.
     */
    public static final ResolutionInfo DEFAULT;

    public Size resolution;
    public int rotationDegrees;

    static {
        ResolutionInfo resolutionInfo = new ResolutionInfo();
        resolutionInfo.resolution = null;
        resolutionInfo.rotationDegrees = 0;
        DEFAULT = resolutionInfo;
    }

    // The highest-available strategy has no bound size, so it is the default.
    public static final ResolutionInfo HIGHEST_AVAILABLE = DEFAULT;
}
