// Stand-in for Firebase/GMS PlatformVersion (internal).
package unnamed;

import android.os.Build;

public final class PlatformCheck {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
