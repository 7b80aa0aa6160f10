// Stand-in for CameraX's ResolutionStrategy.
package unnamed;

import android.util.Size;

public final class SizeStrategy {
    public static final SizeStrategy DEFAULT = new SizeStrategy();

    public Size boundSize;
    public int fallbackRule;
}
