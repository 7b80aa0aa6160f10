// Stands in for Google Play services' GoogleApiAvailability (play-services-base, not on this build's class path): the host has no Play services, so it answers SERVICE_MISSING.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    // 1 is ConnectionResult.SERVICE_MISSING.
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return 1;
    }
}
