package unnamed;

import android.util.Size;

public final class ResolutionInfo {
    /**
     * Shared default with no bound size and fallback rule 0; the fields are mutable, so writes to
     * DEFAULT reach every user.
     */
    public static final ResolutionInfo DEFAULT;

    public Size boundSize;
    public int fallbackRule;

    static {
        ResolutionInfo resolutionInfo = new ResolutionInfo();
        resolutionInfo.boundSize = null;
        resolutionInfo.fallbackRule = 0;
        DEFAULT = resolutionInfo;
    }

    // The highest-available strategy has no bound size, so it is the default.
    public static final ResolutionInfo HIGHEST_AVAILABLE = DEFAULT;
}
