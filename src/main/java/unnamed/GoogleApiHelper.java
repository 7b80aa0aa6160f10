package unnamed;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public final class GoogleApiHelper {
    public static final GoogleApiHelper instance = new GoogleApiHelper();
    public static final int VERSION_CODE = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    public int checkAvailability(Context context, int minApkVersion) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, minApkVersion);
    }
}
