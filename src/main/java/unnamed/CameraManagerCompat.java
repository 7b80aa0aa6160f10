/*
 * Serves camera characteristics per camera id through a lookup object chosen for the Android
 * release, wrapping each result and caching it so later requests for that id reuse it.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

public final class CameraManagerCompat {
    public final ArrayMap characteristicsCache = new ArrayMap(4);
    public final NetworkMonitor cameraManagerImpl;

    public CameraManagerCompat(NetworkMonitor cameraManagerImpl) {
        this.cameraManagerImpl = cameraManagerImpl;
    }

    public static CameraManagerCompat create(Context context, Handler handler) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Chooses by API level from the highest down: 30 and above, 29, 28, and otherwise a
        // NetworkMonitor built over a handler-backed NetworkMonitor; for example, level 29 gets
        // CameraLookupApi29.
        return new CameraManagerCompat(sdkInt >= 30 ? new CameraLookupApi30(context, null) : sdkInt >= 29 ? new CameraLookupApi29(context, null) : sdkInt >= 28 ? new CameraLookupApi28(context, null) : new NetworkMonitor(context, new NetworkMonitor(handler)));
    }

    public final CachedCameraCharacteristics getCharacteristics(String str) throws CameraAccessFailure {
        CachedCameraCharacteristics cached;
        // Lookup and insert share the cache lock, so each id is cached once; a failing lookup
        // caches nothing, so the next call retries, and only AssertionError becomes
        // CameraAccessFailure.
        synchronized (this.characteristicsCache) {
            cached = (CachedCameraCharacteristics) this.characteristicsCache.get(str);
            if (cached == null) {
                try {
                    CachedCameraCharacteristics created = new CachedCameraCharacteristics(this.cameraManagerImpl.getCameraCharacteristics(str), str);
                    this.characteristicsCache.put(str, created);
                    cached = created;
                } catch (AssertionError e) {
                    throw new CameraAccessFailure(e.getMessage(), e);
                }
            }
        }
        return cached;
    }
}
