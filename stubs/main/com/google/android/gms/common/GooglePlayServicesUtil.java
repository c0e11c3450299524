package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services' availability check (the push service is not rebuilt): the
 * stand-in services are always there.
 */
public class GooglePlayServicesUtil {

    /**
     * Always SUCCESS, while the library checks the device.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
