// Stand-in for CameraX's Logger (internal).
package unnamed;

import android.util.Log;

public final class CameraLog {
    public static void warn(String tag) {
        Log.w(tag, "unexpected output sizes");
    }
}
